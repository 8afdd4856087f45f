package ora.lib.main.ui.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import app.mireria.anim.ProgressAnimUpdater;

import com.ironsource.sdk.mediation.R;

import utils.DensityUtils;

/**
 * Draws a primary-colored arc from the top of the view whose length follows sweepAngle.
 */
public class InitEngineRingAnimView extends View {
    // Radius of the ring in pixels
    public int ringRadius = DensityUtils.dpToPxInt(getContext(), 218.0f);

    // Width of the ring stroke in pixels
    public final int strokeWidth = DensityUtils.dpToPxInt(getContext(), 5.0f);

    // The sweep angle of the ring, determining how much of the ring is filled
    public float sweepAngle = 0.0f;

    /** Style value read by the ring animation updater (ProgressAnimUpdater mode 1); the ring has one style. */
    public static final int DEFAULT_STYLE = 0;

    /**
     * Copied from sweepAngle at the end of every draw, so it holds the angle last shown on screen.
     */
    public float lastSweepAngle = 0.0f;

    // Paint object for drawing the ring
    public final Paint paint;

    // Animation set for controlling the animation effect
    public AnimatorSet animatorSet;

    // Constructor to initialize the view with the given context and attributes
    public InitEngineRingAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        paint = new Paint();
    }

    /**
     * Animates the sweep angle of the ring from {@code from} to {@code endValue}.
     *
     * A running animation is cancelled first. Without an interpolator the animation is linear.
     *
     * @param from The sweep angle to start from.
     * @param endValue The target sweep angle to animate to.
     * @param duration The duration of the animation in milliseconds.
     * @param interpolator Optional interpolator for the animation
     */
    public final void animateSweepAngle(float from, float endValue, long duration, @Nullable AccelerateInterpolator interpolator) {
        ValueAnimator sweepAnimator = ValueAnimator.ofFloat(from, endValue);
        sweepAnimator.setDuration(duration);
        if (interpolator == null) {
            sweepAnimator.setInterpolator(new LinearInterpolator());
        } else {
            sweepAnimator.setInterpolator(interpolator);
        }
        // Each animation frame is passed to ProgressAnimUpdater together with this view.
        sweepAnimator.addUpdateListener(new ProgressAnimUpdater(this, 1));

        // Cancel the previous set before replacing it, so two animations never drive the sweep
        // angle at once.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        animatorSet = new AnimatorSet();
        animatorSet.play(sweepAnimator);
        animatorSet.start();
    }

    /**
     * Draws the ring on the canvas based on the current sweep angle.
     *
     * @param canvas The canvas on which the ring is drawn.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Calculate the center position
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;

        // Define the oval for drawing the arc
        RectF oval = new RectF(centerX - ringRadius, centerY - ringRadius,
                centerX + ringRadius, centerY + ringRadius);

        // Configure the ring paint

        paint.setColor(getResources().getColor(R.color.colorPrimary));
        // The paint is reconfigured on every draw, so the resource color is read again each frame.
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setAntiAlias(true);

        // Draw the arc with the current sweep angle
        canvas.drawArc(oval, -90, sweepAngle, false, paint);

        lastSweepAngle = sweepAngle;
    }

    /**
     * Measures the view and adjusts the ring radius based on the minimum dimension of the view.
     *
     * @param widthMeasureSpec  The width of the view as measured by the parent layout.
     * @param heightMeasureSpec The height of the view as measured by the parent layout.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Adjust the ring radius based on the smaller dimension
        int minDimension = Math.min(getMeasuredWidth(), getMeasuredHeight());
        // Subtracting the stroke keeps the whole stroke inside the view, because half of it lies
        // outside the radius. For example, a 300 px view with a 15 px stroke gives a radius of
        // 142. Once the view is measured, this replaces the 218 dp default.
        ringRadius = (minDimension - strokeWidth) / 2;
    }
}
