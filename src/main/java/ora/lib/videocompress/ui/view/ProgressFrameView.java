package ora.lib.videocompress.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

/**
 * A frame drawn around its content that fills clockwise from the top left corner as progress goes
 * from 0 to 1.
 */
public class ProgressFrameView extends FrameLayout {
    public float progress;
    public final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path framePath = new Path();
    public final Path progressPath = new Path();

    public ProgressFrameView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        float stroke = 4 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0x33FFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(stroke);
        framePaint.setColor(ContextCompat.getColor(context, phone.master.clean.battery.antivirus.ora.R.color.colorPrimary));
    }

    /**
     * Redraws the frame for the current progress.
     */
    public final void updateFrame() {
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float inset = trackPaint.getStrokeWidth() / 2;
        framePath.reset();
        framePath.moveTo(inset, inset);
        framePath.lineTo(getWidth() - inset, inset);
        framePath.lineTo(getWidth() - inset, getHeight() - inset);
        framePath.lineTo(inset, getHeight() - inset);
        framePath.close();
        canvas.drawPath(framePath, trackPaint);
        PathMeasure measure = new PathMeasure(framePath, true);
        progressPath.reset();
        measure.getSegment(0, measure.getLength() * Math.max(0, Math.min(1, progress)), progressPath, true);
        canvas.drawPath(progressPath, framePaint);
    }
}
