/*
 * Draws a white ring arc and, once showCheck is true, a two-stroke check mark whose drawn length
 * follows checkProgress. onSizeChanged works out the centre, the ring bounds and the three check
 * points as fractions of the radius. It then clears both flags and starts the arc animator, so
 * every resize replays the sequence from the start. onDraw only reads the current-parameter
 * fields, which the animator's update and end listeners are given this view to work on. Completion
 * is reported through OnTaskCompleteListener.
 */
package ora.lib.main.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.Nullable;

import logging.Logger2;

import arcanim.ArcAnimUpdateListener;

import utils.DensityUtils;

import arcanimend.ArcAnimEndListener;

public class TaskCompleteAnimView extends View {
    public static final Logger2 LOG = new Logger2("TaskCompleteAnimView");

    // end listener
    public OnTaskCompleteListener listener;

    // fixed parameter
    public float radius = DensityUtils.dpToPx(22.5f);
    /**
     * Both paints use this width, and the arc is drawn along the middle of the stroke, so the ring
     * reaches half a stroke beyond radius.
     */
    public float strokeWidth = DensityUtils.dpToPx(3.0f);
    public float centerX, centerY;
    public RectF arcBounds;
    public float checkStartX, checkStartY, checkMidX, checkMidY, checkEndX, checkEndY;

    // current parameter
    public float arcStartAngle, arcSweepAngle;
    /**
     * Runs from 0 to 100; the first checkSplitPoint units draw the short stroke and the remaining
     * units draw the long one.
     */
    public float checkProgress;
    /**
     * With 35, the first stroke takes 35 units of progress and the second takes 65.
     */
    public final float checkSplitPoint = 35f;

    // marker
    public boolean showCheck;
    public boolean completed;

    // paint
    public Paint ringPaint, checkPaint;

    public TaskCompleteAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        // init
        ringPaint = new Paint();
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStrokeCap(Paint.Cap.SQUARE);
        ringPaint.setAntiAlias(true);

        checkPaint = new Paint();
        checkPaint.setColor(Color.WHITE);
        checkPaint.setStyle(Paint.Style.STROKE);
        checkPaint.setStrokeWidth(strokeWidth);
        checkPaint.setStrokeCap(Paint.Cap.ROUND);
        checkPaint.setAntiAlias(true);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // draw check
        if (showCheck) {
            // Example: at progress 17.5 the first stroke is drawn halfway from start toward mid,
            // and nothing of the second stroke is drawn yet.
            if (checkProgress < checkSplitPoint) {
                float dx1 = (checkMidX - checkStartX) * checkProgress / checkSplitPoint;
                float dy1 = (checkMidY - checkStartY) * checkProgress / checkSplitPoint;
                canvas.drawLine(checkStartX, checkStartY,
                        checkStartX + dx1, checkStartY + dy1, checkPaint);
            } else {
                // Example: at progress 67.5 this gives 32.5 of 65, so the first stroke is drawn in
                // full and the second reaches halfway from mid to end.
                float progressPastSplit = checkProgress - checkSplitPoint;
                float remaining = 100f - checkSplitPoint;
                float dx2 = (checkEndX - checkMidX) * progressPastSplit / remaining;
                float dy2 = progressPastSplit * (checkEndY - checkMidY) / remaining;
                // drawLines reads groups of four floats as separate segments, so this array draws
                // the full first stroke plus the partial second one.
                canvas.drawLines(new float[]{
                        checkStartX, checkStartY, checkMidX, checkMidY,
                        checkMidX, checkMidY, checkMidX + dx2, checkMidY + dy2
                }, checkPaint);
            }
        }

        // draw ring
        canvas.drawArc(arcBounds, arcStartAngle, arcSweepAngle, false, ringPaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // cal pos
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        arcBounds = new RectF(
                centerX - radius, centerY - radius,
                centerX + radius, centerY + radius
        );

        // With radius 100 the points are start (cx-45.8, cy+4.2), mid (cx-14.2, cy+36.7) and end
        // (cx+50, cy-23.3). Screen y grows downward, so the mid point sits lowest and the end
        // point sits upper right.
        checkStartX = centerX - (float) (0.458 * radius);
        checkStartY = (float) (0.042 * radius) + centerY;
        checkMidX = centerX - (float) (0.142 * radius);
        checkMidY = (float) (0.367 * radius) + centerY;
        checkEndX = centerX + (float) (0.5 * radius);
        checkEndY = centerY - (float) (radius * 0.233);

        // Both flags are reset on every size change before the animator is started again.
        completed = false;
        showCheck = false;

        startArcAnimation();
    }

    public final void startArcAnimation() {
        // Canvas angles start at 3 o'clock and grow clockwise, so -90 is the top of the ring. The
        // values span 300 degrees at a constant rate over 340 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(-90f, 210f);
        animator.setDuration(340);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ArcAnimUpdateListener(this, 2));

        animator.addListener(new ArcAnimEndListener(this));

        // The sweep is fixed at 60 degrees before start, so the first frames draw a 60-degree arc.
        arcSweepAngle = 60f;
        animator.start();
    }

    public void setTaskCompleteAnimViewListener(OnTaskCompleteListener listener) {
        this.listener = listener;
    }

    /**
     * Called by TaskCompleteAnimEndListener when the animation it listens to ends.
     */
    public interface OnTaskCompleteListener {
        void onTaskComplete(TaskCompleteAnimView view);
    }
}
