/*
 * Draws a blurred grey ring that grows from the centre of the button and fades out, looping while
 * the view is attached. onLayout records the centre and marks layout as done. Both
 * onAttachedToWindow and onLayout call startRipple, which builds the ValueAnimator once from the
 * laid-out width. Each frame sets radius and alpha and invalidates, and onDraw paints the circle
 * before the button's own content. The end listener restarts the animator after 1500 ms until
 * onDetachedFromWindow clears animationStarted.
 */
package phone.master.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import logging.Logger2;

import utils.DensityUtils;

/**
 * 授予权限时预览的网络结果页面，需显示一个动效引导用户点击
 */
public class NetworkGrantPermissionButton extends AppCompatButton {

    public static final Logger2 LOG = new Logger2("NetworkGrantPermissionButton");
    public Paint paint;
    public ValueAnimator rippleAnimator;
    public float radius;
    public boolean layoutDone = false;
    public boolean animationStarted = false;
    public float centerX;
    public float centerY;
    public int alpha;

    public NetworkGrantPermissionButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.GRAY);
        // A blur radius of 30 softens the stroke edge into a glow; the 30 dp stroke width is also
        // subtracted in startRipple so that the widest ring stays within the button.
        paint.setMaskFilter(new BlurMaskFilter(30, BlurMaskFilter.Blur.NORMAL));
        paint.setStrokeWidth(DensityUtils.dpToPx(30));

    }

    public final void startRipple() {
        if (!layoutDone) {
            LOG.debug("not layout yet");
            return;
        }
        if (animationStarted) {
            return;
        }

        if (rippleAnimator == null) {
            // The radius stops at half the width minus half the stroke, so the outer stroke edge
            // just reaches the sides; a width of 300 px with a 60 px stroke gives a maxRadius of
            // 120 and an outer edge at 150. It is computed only once, so later size changes do not
            // resize the ripple.
            int maxRadius = (getWidth() - DensityUtils.dpToPx(30)) / 2;
            rippleAnimator = ValueAnimator.ofInt(0, maxRadius);
            rippleAnimator.setDuration(500);
            rippleAnimator.setInterpolator(new LinearInterpolator());

            rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(@NonNull ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    radius = value;
                    // Alpha falls linearly from 255 at radius 0 to 0 at maxRadius; halfway, a
                    // radius of 60 out of 120 gives 255 - 127 = 128 after integer division.
                    alpha = 255 - value * 255 / maxRadius;
                    invalidate();
                }
            });

            rippleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);

                    // Cancelling the animator on detach also fires onAnimationEnd; the cleared
                    // flag stops the restart.
                    if (!animationStarted) {
                        return;
                    }

                    long delay = 1500;
                    // The delay stays on the animator, so after the first loop has ended, every
                    // later start, including one from startRipple after re-attaching, also waits
                    // 1500 ms.
                    rippleAnimator.setStartDelay(delay);
                    rippleAnimator.start();
                }
            });

        }
        LOG.debug("mAnimator.start()");
        // The flag is set before start, so a layout or attach callback arriving during the run
        // returns early instead of starting the animator again.
        animationStarted = true;
        rippleAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startRipple();
    }

    @Override
    protected void onDetachedFromWindow() {
        animationStarted = false;
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {

        // The ripple is drawn only while the loop runs, and before super.onDraw, so the button's
        // text is painted on top of it.
        if (animationStarted) {
            paint.setAlpha(alpha);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
        super.onDraw(canvas);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The centre and layoutDone are updated only on a changed layout; startRipple still runs
        // on every pass but returns while the loop is already running.
        if (changed) {
            layoutDone = true;
            centerX = getWidth() / 2;
            centerY = getHeight() / 2;
            LOG.debug("getWidth = " + getWidth());
        }

        startRipple();
    }
}
