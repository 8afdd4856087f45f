// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): draws a Y axis (k): its grid lines, axis line and labels, and with o() its limit lines, drawn with
// paint i (dashed by the axis's u when set).
package s2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class j_2 extends a_2 {
    public final k2.j_2 k;
    public final Paint i = new Paint(Paint.ANTI_ALIAS_FLAG);

    public j_2(t2.h_2 viewPort, k2.j_2 axis, t2.f_2 transformer) {
        super(viewPort, transformer);
        this.k = axis;
        i.setStyle(Paint.Style.STROKE);
    }

    /** Values of the labels and grid lines, evenly spread over the axis range. */
    public float[] labelValues() {
        int count = Math.max(2, k.n);
        float[] values = new float[count];
        for (int n = 0; n < count; n++) {
            values[n] = f.yMin + (f.yMax - f.yMin) * n / (count - 1);
        }
        return values;
    }

    @Override
    public void renderGridLines(Canvas canvas) {
        if (!k.a || !k.r) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(k.g);
        linePaint.setStrokeWidth(k.h);
        linePaint.setPathEffect(k.v);
        Path path = new Path();
        for (float value : labelValues()) {
            float y = f.pixelY(value);
            path.moveTo(viewPort.contentRect.left, y);
            path.lineTo(viewPort.contentRect.right, y);
        }
        canvas.drawPath(path, linePaint);
    }

    @Override
    public void renderAxisLine(Canvas canvas) {
        if (!k.a || !k.s) {
            return;
        }
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(k.i);
        linePaint.setStrokeWidth(t2.g_2.c(1f));
        linePaint.setPathEffect(null);
        float x = k.side == k2.j_2.a_2.LEFT ? viewPort.contentRect.left : viewPort.contentRect.right;
        canvas.drawLine(x, viewPort.contentRect.top, x, viewPort.contentRect.bottom, linePaint);
    }

    @Override
    public void renderAxisLabels(Canvas canvas) {
        if (!k.a || !k.t) {
            return;
        }
        labelPaint.setColor(k.e);
        labelPaint.setTextSize(k.d);
        boolean left = k.side == k2.j_2.a_2.LEFT;
        labelPaint.setTextAlign(left ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float gap = t2.g_2.c(4f);
        float x = left ? viewPort.contentRect.left - gap : viewPort.contentRect.right + gap;
        for (float value : labelValues()) {
            canvas.drawText(k.f.b(value), x, f.pixelY(value) + k.d / 3, labelPaint);
        }
    }

    /** Draws the limit lines of the axis. */
    public void o(Canvas canvas) {
        for (k2.g_2 limit : k.w) {
            if (!limit.a) {
                continue;
            }
            i.setColor(limit.h);
            i.setStrokeWidth(limit.g);
            float y = f.pixelY(limit.limit);
            Path path = new Path();
            path.moveTo(viewPort.contentRect.left, y);
            path.lineTo(viewPort.contentRect.right, y);
            canvas.drawPath(path, i);
        }
    }
}
