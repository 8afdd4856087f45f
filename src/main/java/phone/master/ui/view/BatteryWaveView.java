/*
 * Draws a battery-shaped liquid level: a filled wave path whose height, amplitude and color follow
 * percent, clipped by a mask bitmap. onLayout records the size, derives the wavelength and wave
 * count, and calls updateWave. startAnimation then shifts the wave sideways by one wavelength
 * every 3000 ms, and each frame redraws through onDraw. Callers set percent and call updateWave,
 * and setIsCharging chooses between the two amplitudes that updateWave computed. Detaching cancels
 * the animator and recycles the mask; attaching decodes the mask again and restarts the animation.
 */
package phone.master.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

public class BatteryWaveView extends View {
    public static final Logger2 LOG = new Logger2("BatteryWaveView");


    // Paint 画笔
    public Paint mPaint;
    public Path mPath;
    public ValueAnimator mWaveAnimator;

    public Bitmap mMaskBitmap;
    public Matrix mMaskMatrix;

    public boolean mIsCharging;
    /**
     * Stays false until the first layout with a size change; updateWave and startAnimation do
     * nothing before then, since both depend on the view's size.
     */
    public boolean mIsLayoutDone = false;
    public boolean mIsWaveAnimationStarted = false;

    public float mCurrentAmplitude; // 当前换算出的振幅值，可能根据充电状态做调整

    public float mAmplitudeWhileCharging; // 充电时，换算出的振幅
    public float mAmplitudeWhileNotCharging; // 未充电时，换算出的振幅
    public float mVerticalOffset = 0f; // 波浪的高度（竖直偏移量）
    public float mWaveOffsetX; // 波浪的 X 轴位移

    @ColorInt
    public int mWaveColor;

    // 波长，一个完整的上凸下凹的长度
    public float mWaveLength;

    // 填满视图宽度所需的波形数
    public int mWaveCount;

    // 电量值所占百分比（范围 0-1.0）
    public float percent = 0f;

    public final PorterDuffXfermode mMaskXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);

    public BatteryWaveView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        mPaint.setAntiAlias(true); // 设置抗锯齿
        mPath = new Path();
        mMaskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_battery_mask);
        mMaskMatrix = new Matrix();
    }

    public final void startAnimation() {
        if (!mIsLayoutDone) {
            return;
        }
        if (mIsWaveAnimationStarted) {
            return;
        }
        LOG.debug("startAnimation");
        mIsWaveAnimationStarted = true;
        // Animating the offset over exactly one wavelength makes the last frame match the first,
        // so RESTART loops without a visible jump.
        mWaveAnimator = ValueAnimator.ofFloat(0, mWaveLength);
        mWaveAnimator.setDuration(3000);
        mWaveAnimator.setRepeatMode(ValueAnimator.RESTART);
        mWaveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        mWaveAnimator.setInterpolator(new LinearInterpolator());
        mWaveAnimator.addUpdateListener(this::onWaveAnimation);
        mWaveAnimator.start();
    }

    public final void updateWave() {
        if (!mIsLayoutDone) {
            LOG.debug("not layout yet");
            return;
        }

        LOG.debug("percent = " + percent);
        // 电量越接近一半，波纹幅度越大；越接近空或满，波纹幅度越小
        float heightFactor = (float) Math.sin(Math.toRadians(Math.min(percent, 1 - percent) * 180));
        mVerticalOffset = getHeight() * (1 - percent);
        mAmplitudeWhileCharging = DensityUtils.dpToPx(heightFactor * 20);
        mAmplitudeWhileNotCharging = mAmplitudeWhileCharging * 0.8f;
        mCurrentAmplitude = mIsCharging ? mAmplitudeWhileCharging : mAmplitudeWhileNotCharging;
        LOG.debug(String.format("mAmplitude %f", mCurrentAmplitude));

        if (percent <= 0.25f) {
            // 危险区域
            mWaveColor = ContextCompat.getColor(getContext(), R.color.red_sub);
        } else if (percent <= 0.75f) {
            mWaveColor = ContextCompat.getColor(getContext(), R.color.orange_sub);
        } else {
            mWaveColor = ContextCompat.getColor(getContext(), R.color.blue_sub);
        }
    }

    private void onWaveAnimation(ValueAnimator animator) {
        mWaveOffsetX = (float) animator.getAnimatedValue();
        invalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The paint ends each frame in mask mode, so the mode must be cleared before the wave is
        // drawn, or the wave itself would be drawn as a mask.
        mPaint.setXfermode(null);

        float offsetX = mWaveOffsetX;
        float offsetY = mVerticalOffset;
        int wavesNeeded = mWaveCount;
        float amplitude = mCurrentAmplitude;
        float len = mWaveLength;


        if (mPath != null) {
            mPath.reset();
            // The path starts at the bottom right, runs to the bottom left one wavelength left of
            // offsetX and climbs to offsetY. Each loop then adds a half wave below offsetY and a
            // half wave above it, and close returns to the start. With offsetX between 0 and one
            // wavelength, the left end stays at or left of 0, and the extra wave in mWaveCount
            // covers the right edge.
            mPath.moveTo(offsetX - len + len * wavesNeeded, getHeight());
            mPath.lineTo(offsetX - len, getHeight());
            mPath.lineTo(offsetX - len, offsetY);
            for (int i = 0; i < wavesNeeded; ++i) {
                // rQuad 是相对于上一个点的坐标
                mPath.rQuadTo(len / 4, amplitude, len / 2, 0); // 初始高度 + 振幅
                mPath.rQuadTo(len / 4, -amplitude, len / 2, 0); // 初始高度
            }
            mPath.close();
            //使用mPaint画一条Path路径——即水波的形状
            mPaint.setColor(mWaveColor);
            canvas.drawPath(mPath, mPaint);
        }

        mPaint.setXfermode(mMaskXfermode);
        canvas.drawBitmap(mMaskBitmap, mMaskMatrix, mPaint);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LOG.debug("onLayout");

        if (changed) {
            // A software layer gives the view its own bitmap, which the DST_IN mask draw works
            // against when it cuts the wave to the mask shape.
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            final float width = getWidth();
            final float height = getHeight();
            mIsLayoutDone = true;

            mWaveLength = 1.8f * width;
            // Because the wavelength is 1.8 times the width, any positive width gives ceil(1 /
            // 1.8) + 1 = 2 waves, while a zero width gives 0 and an empty wave.
            mWaveCount = (width <= 0 || mWaveLength <= 0) ? 0 : (int) (Math.ceil(width / mWaveLength) + 1);
            updateWave();

            mMaskMatrix.setScale(width / mMaskBitmap.getWidth(), height / mMaskBitmap.getHeight());
        }

        startAnimation();
    }

    public void setIsCharging(boolean isCharging) {
        mIsCharging = isCharging;
        // Uses the amplitudes from the last updateWave, both 0 before the first layout; the change
        // shows on the next animated frame.
        mCurrentAmplitude = mIsCharging ? mAmplitudeWhileCharging : mAmplitudeWhileNotCharging;
        String message = "mAmplitude " + mCurrentAmplitude;
        LOG.debug(message);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mMaskBitmap.isRecycled()) {
            mMaskBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.img_battery_mask);
        }
        startAnimation();
    }

    @Override
    public final void onDetachedFromWindow() {
        if (mWaveAnimator != null) {
            mWaveAnimator.cancel();
            mWaveAnimator = null;
        }
        mIsWaveAnimationStarted = false;
        // Clearing mIsWaveAnimationStarted lets startAnimation build a new animator on reattach,
        // and the recycled mask is decoded again in onAttachedToWindow.
        mMaskBitmap.recycle();
        super.onDetachedFromWindow();
    }
}
