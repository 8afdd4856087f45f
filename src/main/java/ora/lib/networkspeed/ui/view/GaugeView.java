package ora.lib.networkspeed.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.gauge.ui.GaugeColorEndListener;
import app.gauge.ui.GaugeUpdateListener;
import app.gauge.ui.GaugeValueEndListener;
import app.model2.NamePair;
import app.ui.listener.AnimationUpdateDispatcher;
import network.speed.NetworkSpeedUtils;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The speed test's dial: a 270 degree arc with a scale in Mbps (by 1024), a needle and the current
 * speed as text. The needle angle is measured from straight up, so -135 is the scale's start and
 * 135 its end. setSpeed moves the needle to a sample, tinted for download or upload; reset brings
 * it back to zero.
 */
public class GaugeView extends View {
    /**
     * Scale marks in Mbps, equally spaced on the arc.
     */
    public static final float[] SCALE = {0f, 1f, 5f, 10f, 20f, 30f, 50f, 75f, 100f};
    public static final float MAX_ANGLE = 270f;

    /**
     * Whoever is told when the intro animation has ended.
     */
    public interface Listener {
    }

    public Listener listener;
    public long animationDuration = 1000L;
    /**
     * The arc drawn so far by the intro sweep, and the scale's opacity from the intro fade.
     */
    public float sweepAngle = 0f;
    public int scaleAlpha = 0;
    public float needleAngle = -135f;
    /**
     * The needle angle while reset animates it.
     */
    public float currentSpeed = -135f;
    /**
     * The value shown, in Mbps.
     */
    public float currentValue = 0f;
    public String valueText = "0";
    public String unitText = "bps";
    public boolean animatingValue = false;
    public boolean animatingAngle = false;
    public boolean animatingColor = false;
    public int normalColor;
    public int downloadColor;
    public int uploadColor;
    public final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint scalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator valueAnimator;
    public ValueAnimator resetAnimator;
    private final RectF arcRect = new RectF();

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.th_text_gray);
        downloadColor = ContextCompat.getColor(context, R.color.colorPrimary);
        uploadColor = ContextCompat.getColor(context, R.color.network_traffic_mobile);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(8 * density);
        arcPaint.setColor(normalColor);
        arcPaint.setAlpha(80);
        progressPaint.set(arcPaint);
        progressPaint.setColor(downloadColor);
        scalePaint.setColor(normalColor);
        scalePaint.setTextAlign(Paint.Align.CENTER);
        scalePaint.setTextSize(11 * density);
        scalePaint.setStrokeWidth(2 * density);
        needlePaint.setColor(normalColor);
        needlePaint.setStrokeWidth(4 * density);
        needlePaint.setStrokeCap(Paint.Cap.ROUND);
        centerPaint.setColor(normalColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_title));
        textPaint.setTextSize(28 * density);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * The intro fade: the animated value is the scale's opacity, 0 to 255.
     */
    public static void updateFromAnimator(GaugeView view, ValueAnimator animation) {
        view.scaleAlpha = (Integer) animation.getAnimatedValue();
        view.postInvalidate();
    }

    /**
     * Arc angle of a value in Mbps: linear between neighbouring scale marks, clamped to the arc.
     */
    public float valueToAngle(float value) {
        if (value <= SCALE[0]) {
            return 0f;
        }
        float step = MAX_ANGLE / (SCALE.length - 1);
        for (int i = 1; i < SCALE.length; i++) {
            if (value <= SCALE[i]) {
                return step * (i - 1) + step * (value - SCALE[i - 1]) / (SCALE[i] - SCALE[i - 1]);
            }
        }
        return MAX_ANGLE;
    }

    /**
     * Moves the needle to a speed sample in bits per second; type 1 is download, 2 upload.
     */
    public void setSpeed(long speed, int type) {
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        int color = type == 2 ? uploadColor : downloadColor;
        animatingColor = true;
        needlePaint.setColor(color);
        centerPaint.setColor(color);
        progressPaint.setColor(color);
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        float target = speed / 1048576f;
        animatingValue = true;
        valueAnimator = ValueAnimator.ofFloat(currentValue, target);
        valueAnimator.setDuration(400L);
        valueAnimator.addUpdateListener(new GaugeUpdateListener(this));
        valueAnimator.addListener(new GaugeValueEndListener(this, target));
        valueAnimator.start();
    }

    /**
     * Back to zero: the needle swings to the scale's start and the colours return to normal.
     */
    public void reset() {
        if (valueAnimator != null) {
            valueAnimator.removeAllListeners();
            valueAnimator.cancel();
            valueAnimator = null;
        }
        animatingValue = false;
        currentValue = 0f;
        NamePair zero = NetworkSpeedUtils.formatSpeed(0L);
        valueText = zero.first;
        unitText = zero.second;
        if (resetAnimator != null) {
            resetAnimator.cancel();
        }
        animatingAngle = true;
        currentSpeed = needleAngle;
        resetAnimator = ValueAnimator.ofFloat(needleAngle, -135f);
        resetAnimator.setDuration(300L);
        resetAnimator.addUpdateListener(new AnimationUpdateDispatcher(this, 1));
        resetAnimator.addListener(new GaugeColorEndListener(this, -135f));
        resetAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
        float size = Math.min(width, height);
        if (size <= 0) {
            return;
        }
        float cx = width / 2f;
        float cy = height / 2f;
        float radius = size / 2f - arcPaint.getStrokeWidth() * 2;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // The arc starts at the lower left (135 degrees in canvas terms) and runs clockwise.
        canvas.drawArc(arcRect, 135f, sweepAngle, false, arcPaint);
        float angle = animatingAngle ? currentSpeed : needleAngle;
        float progress = Math.min(sweepAngle, angle + 135f);
        if (progress > 0) {
            canvas.drawArc(arcRect, 135f, progress, false, progressPaint);
        }
        // Scale labels.
        scalePaint.setAlpha(scaleAlpha);
        float step = MAX_ANGLE / (SCALE.length - 1);
        float labelRadius = radius - arcPaint.getStrokeWidth() * 3;
        for (int i = 0; i < SCALE.length; i++) {
            double rad = Math.toRadians(135f + step * i);
            float x = cx + (float) (labelRadius * Math.cos(rad));
            float y = cy + (float) (labelRadius * Math.sin(rad)) + scalePaint.getTextSize() / 3f;
            canvas.drawText(String.valueOf((int) SCALE[i]), x, y, scalePaint);
        }
        // Needle from the centre, rotated from straight up.
        double needleRad = Math.toRadians(angle - 90f);
        float needleLength = labelRadius * 0.75f;
        canvas.drawLine(cx, cy, cx + (float) (needleLength * Math.cos(needleRad)),
                cy + (float) (needleLength * Math.sin(needleRad)), needlePaint);
        canvas.drawCircle(cx, cy, needlePaint.getStrokeWidth() * 2, centerPaint);
        // Value and unit below the centre.
        textPaint.setAlpha(scaleAlpha);
        canvas.drawText(valueText, cx, cy + radius * 0.5f, textPaint);
        float unitSize = textPaint.getTextSize();
        textPaint.setTextSize(unitSize / 2f);
        canvas.drawText(unitText, cx, cy + radius * 0.5f + unitSize * 0.7f, textPaint);
        textPaint.setTextSize(unitSize);
    }
}
