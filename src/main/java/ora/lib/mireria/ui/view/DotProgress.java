/*
 * Draws a circular dot-ripple indicator: three tracks of dots on arcs around the view center, a
 * filled accent disc with a translucent ring, and the progress number followed by a percent sign.
 * Each dot is a circle whose radius and alpha first grow and then shrink along its track.
 * onMeasure asks for a default size of about 135dp. onSizeChanged derives center and radius from
 * the measured size, and onDraw depends on both being set first. The callback field is what
 * DotProgressEndListener follows when an animation ends, and it is cleared on detach.
 */
package ora.lib.mireria.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import ora.lib.R;

import viewutils.MeasureSpecUtils;

import utils.DensityUtils;

/**
 * A custom view that shows a dot progress on a circle with a percentage in the center.
 */
public class DotProgress extends View {
    /**
     * Passed to the superclass as the default style attribute; 0 means no theme style attribute is
     * applied.
     */
    public static final int DEFAULT_COUNT = 0;

    //Note :you may want to use horizontal dp instead exact pixel value
    private static final int PICKED_DOT_RADIUS = 36;

    /**
     * Filled in onSizeChanged: index 0 gets 0 and index 1 gets the accent color int.
     */
    public final int[] arcAlphas = new int[2];

    /**
     * Degrees between neighbouring dots; thirty steps advance the angle by 337.5 degrees.
     */
    public final float angleStep = 11.25f;
    public int size;
    public DotProgressCallback callback;
    public interface DotProgressCallback {

    }

    public Paint percentPaint;
    public Paint risingPaint;
    public Paint fallingPaint;
    public Paint numberPaint;
    public float numberTextSize;
    public float percentTextSize;
    public int percentColor;
    public int numberColor;
    public int accentColor;
    public boolean antiAlias;
    public String fontName;

    public ValueAnimator animator;
    public ValueAnimator secondAnimator;
    public final long duration = 5000L;

    /**
     * Shown as an integer in the center; DotProgressEndListener sets it to 100.
     */
    public int progress = 0;
    public Point center;
    public float radius;
    /**
     * Added to every dot angle, so changing it rotates the whole dot pattern.
     */
    public float angleOffset = 0f;
    public Paint centerPaint;
    public Paint ringPaint;
    public float textPadding;

    public final PointF firstDot = new PointF();
    public final PointF secondDot = new PointF();
    public final PointF thirdDot = new PointF();

    public boolean finished = false;
    public boolean loading = false;

    public DotProgress(Context context, AttributeSet attrs) {
        super(context, attrs, DEFAULT_COUNT);

        // 135dp in pixels plus 0.5, truncated, which rounds to the nearest pixel; with density 2.0
        // this gives 270.5, so 270.
        size = (int) (1 * 0.5f + (context.getResources().getDisplayMetrics().density) * 135);
        center = new Point();
        // Attributes are read by their position in the DotProgress styleable array; defaults are
        // pixel sizes and plain colors.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DotProgress);
        antiAlias = true;
        percentTextSize = typedArray.getDimension(7, 10);
        numberTextSize = typedArray.getDimension(5, 30);
        percentColor = typedArray.getColor(6, Color.BLACK);
        numberColor = typedArray.getColor(4, Color.BLACK);
        fontName = typedArray.getString(2);
        accentColor = typedArray.getColor(0, Color.BLUE);
        typedArray.getColor(3, Color.WHITE);
        // The TypedArray must not be read after recycle, so every attribute is read above this
        // call.
        typedArray.recycle();

        percentPaint = new Paint();
        percentPaint.setTextAlign(Paint.Align.CENTER);
        percentPaint.setAntiAlias(antiAlias);
        percentPaint.setColor(percentColor);
        percentPaint.setTextSize(percentTextSize);

        risingPaint = new Paint();
        risingPaint.setStrokeWidth(4);
        fallingPaint = new Paint();
        fallingPaint.setStrokeWidth(4);

        risingPaint.setColor(accentColor);
        fallingPaint.setColor(accentColor);

        numberPaint = new Paint();
        numberPaint.setTextAlign(Paint.Align.CENTER);
        numberPaint.setAntiAlias(antiAlias);
        numberPaint.setColor(numberColor);
        numberPaint.setTextSize(numberTextSize);
        // Both text paints load the same asset from fonts/<name>; createFromAsset throws if that
        // asset does not exist.
        if (fontName != null) {
            numberPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + fontName));
            percentPaint.setTypeface(Typeface.createFromAsset(context.getAssets(),
                    "fonts/" + fontName));
        }

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(Color.WHITE);
        // 76 of 255 gives the ring a white stroke at about 30% opacity.
        ringPaint.setAlpha(76);
        ringPaint.setStrokeWidth(DensityUtils.dpToPx(1.5f));
        ringPaint.setStyle(Paint.Style.STROKE);

        textPadding = DensityUtils.dpToPx(5);
    }

    /**
     * Converts degrees to radians and writes into the given point, so no object is allocated per
     * dot. Angle 0 lies distance pixels below the center and 90 lies to its left. For example,
     * center (100,100), angle 90 and distance 50 give (50,100).
     */
    public final void computeDotPosition(PointF point, float angle, float distance) {
        float x = (float) (center.x - distance * Math.sin(angle / 180 * Math.PI));
        float y = (float) (center.y + distance * Math.cos(angle / 180 * Math.PI));
        point.set(x, y);
    }

    @Override
    public final void onDetachedFromWindow() {
        // The animator is cancelled only while running. Clearing callback makes
        // DotProgressEndListener find null and do nothing.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
            animator = null;
        }
        if (callback != null) {
            callback = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rippleRadius = radius;
        // The inner loop takes i from 180 to 517.5, past the 420 bound, so the outer loop body
        // runs once and each track gets 30 dots at 191.25 to 517.5 degrees.
        for (float i = 180; i < 180 + 240; ) {
            for(int j = 0; j < 30; j++) {
                i += angleStep;
                float angle = i + angleOffset;
                // The tracks sit at radius + 10, radius - 40 and radius - 90 pixels, each turned
                // 45 degrees further than the previous one. With a radius under 90, the third
                // distance is negative and those dots land on the opposite side of the center.
                computeDotPosition(firstDot, angle, radius + 10);
                angle = i + 45 + angleOffset;
                computeDotPosition(secondDot, angle, radius - 40);
                angle = i + 90 + angleOffset;
                computeDotPosition(thirdDot, angle, radius - 90);
                // For j 0 to 15, alpha is 15 + 16j (15 up to 255) and radius is 1.2j (0 up to 18).
                // For j 16 to 29, alpha is 480 - 16j (224 down to 16) and radius is 36 - 1.2j
                // (16.8 down to 1.2).
                if (j <= 15) {
                    // prepare rising rings
                    risingPaint.setAlpha(15 + j * 16);
                    canvas.drawCircle(firstDot.x, firstDot.y, 1.2f * j, risingPaint);
                    canvas.drawCircle(secondDot.x, secondDot.y, 1.2f * j, risingPaint);
                    canvas.drawCircle(thirdDot.x, thirdDot.y, 1.2f * j, risingPaint);
                } else {
                    // prepare falling rings
                    fallingPaint.setAlpha(480 - j * 16);
                    canvas.drawCircle(firstDot.x, firstDot.y, PICKED_DOT_RADIUS - j * 1.2f, fallingPaint);
                    canvas.drawCircle(secondDot.x, secondDot.y, PICKED_DOT_RADIUS - j * 1.2f, fallingPaint);
                    canvas.drawCircle(thirdDot.x, thirdDot.y, PICKED_DOT_RADIUS - j * 1.2f, fallingPaint);
                }
            }
        }

        centerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerPaint.setColor(accentColor);
        centerPaint.setStyle(Paint.Style.FILL);
        // The disc covers 55% of the dot radius, and the ring is stroked at 90% of the disc.
        float centerRadius = rippleRadius * 0.55f;
        canvas.drawCircle(center.x, center.y, centerRadius, centerPaint);
        canvas.drawCircle(center.x, center.y, centerRadius * 0.9f, ringPaint);

        // ascent is negative and descent positive, so subtracting half their sum gives a baseline
        // that centers percent text on center.y. The number then shifts down by half its own
        // ascent-plus-descent, and both texts are raised by textPadding.
        float yAxis = center.y - (percentPaint.descent() + percentPaint.ascent()) / 2;
        final String textToDraw = String.format("%1$d", progress);
        float numberTextOffset = Math.abs(numberPaint.ascent() + numberPaint.descent()) / 2f;
        canvas.drawText(textToDraw, center.x - textPadding,
                yAxis + numberTextOffset - textPadding, numberPaint);
        // The percent sign sits right of center by 1.5 times the width the digits would have in
        // percentPaint, plus padding.
        canvas.drawText("%", center.x + 1.5f * percentPaint.measureText(textToDraw) + textPadding,
                yAxis + numberTextOffset - textPadding, percentPaint);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // size is the desired dimension passed for each axis.
        int width = MeasureSpecUtils.resolveSize(widthMeasureSpec, size);
        int height = MeasureSpecUtils.resolveSize(heightMeasureSpec, size);
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Radius is 45% of the smaller padded side, while the center uses the full measured size.
        // For a 270 x 270 view with no padding, this gives radius 121.5 and center (135,135).
        radius = Math.min(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(),
                getMeasuredHeight() - getPaddingTop() - getPaddingBottom()) * 0.45f;
        center.x = getMeasuredWidth() / 2;
        center.y = getMeasuredHeight() / 2;
        arcAlphas[0] = 0;
        arcAlphas[1] = accentColor;
    }

    public void setCallBack(DotProgressCallback callback) {
        this.callback = callback;
    }

}
