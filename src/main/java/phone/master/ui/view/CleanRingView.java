/*
 * Draws a circular ring in two layers: a full background track, and a foreground arc that starts
 * at the top and spans sweepAngle degrees clockwise. colorType selects a blue, orange or red pair
 * of colour resources for both layers. The drawing rectangle is computed only in onLayout, so
 * nothing is drawn before the first changed layout. setColorType only stores the value, and
 * changes to it or to sweepAngle show after the next invalidate.
 */
package phone.master.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

/**
 * 根据占比画圆环
 */
public class CleanRingView extends View {

    public static final Logger2 LOG = new Logger2("CleanRingView");
    public Paint paint;
    //sweepAngle
    public float sweepAngle;
    public float strokeWidth;
    public ValueAnimator animator;
    //0 蓝色，1 橙色，其他 红色
    public int colorType;
    public RectF ovalRect;
    public boolean running = false;

    public CleanRingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke width is also kept in a field so that onLayout can inset the oval by half of
        // it.
        float strokeWidth = DensityUtils.dpToPx(17);
        paint.setStrokeWidth(strokeWidth);
        this.strokeWidth = strokeWidth;

    }

    public void setColorType(int colorType) {
        this.colorType = colorType;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // ovalRect stays null until onLayout sees a changed layout; both layers are skipped until
        // then.
        if (ovalRect == null) {
            LOG.debug("mOvalRect is null");
        } else {
            Path circlePath = new Path();
            // An arc of 360 degrees starting from 0 draws the whole background track.
            circlePath.addArc(ovalRect, 0, 360);
            int color;
            if (colorType == 0) {
                color = ContextCompat.getColor(getContext(), R.color.blue_clean_bg);
            } else if (colorType == 1) {
                color = ContextCompat.getColor(getContext(), R.color.orange_clean_bg);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.red_clean_bg);
            }

            paint.setColor(color);
            canvas.drawPath(circlePath, paint);
        }

        if (ovalRect == null) {
            LOG.debug("mOvalRect is null");
        } else {
            Path sweepPath = new Path();
            // -90 degrees is the 12 o'clock position, so a sweepAngle of 90 ends the arc at 3
            // o'clock; it is drawn after the track, so it sits on top.
            sweepPath.addArc(ovalRect, -90, sweepAngle);
            int color;
            if (colorType == 0) {
                color = ContextCompat.getColor(getContext(), R.color.blue_clean_fg);
            } else if (colorType == 1) {
                color = ContextCompat.getColor(getContext(), R.color.orange_clean_fg);
            } else {
                color = ContextCompat.getColor(getContext(), R.color.red_clean_fg);
            }
            paint.setColor(color);
            canvas.drawPath(sweepPath, paint);
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        LOG.debug("onLayout");
        if (!changed) {
            return;
        }
        // The oval is inset by half the stroke on each side because strokes are centred on the
        // path; a 200 px view with a 40 px stroke gets an oval from 20 to 180, keeping the whole
        // stroke inside the bounds.
        ovalRect = new RectF(strokeWidth / 2, strokeWidth / 2, getWidth() - strokeWidth / 2,
                getHeight() - strokeWidth / 2);
    }

}
