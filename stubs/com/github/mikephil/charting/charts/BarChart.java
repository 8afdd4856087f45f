// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a bar chart drawing each entry as a bar (stacked entries in the data set's colours), grown by the
// animator's Y phase.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;

public class BarChart extends j2.c_2 {
    private boolean drawBarShadow;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setDrawBarShadow(boolean enabled) {
        this.drawBarShadow = enabled;
    }

    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        invalidate();
    }

    public l2.a_2 getBarData() {
        return (l2.a_2) d;
    }

    private float barWidth() {
        return d instanceof l2.a_2 ? ((l2.a_2) d).j : 0.85f;
    }

    @Override
    protected float xPadding() {
        return fitBars ? barWidth() / 2f : barWidth();
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phase = u.getPhaseY();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        for (l2.e_2 set : d.dataSets) {
            if (!set.n) {
                continue;
            }
            t2.f_2 t = transformerFor(set);
            float barWidth = barWidth();
            for (Entry entry : set.entries) {
                float left = t.pixelX(entry.getX() - barWidth / 2f);
                float right = t.pixelX(entry.getX() + barWidth / 2f);
                if (drawBarShadow) {
                    paint.setColor(0x20000000);
                    canvas.drawRect(left, t.viewPort.contentRect.top, right, t.viewPort.contentRect.bottom, paint);
                }
                float[] parts = entry instanceof BarEntry && ((BarEntry) entry).isStacked() ? ((BarEntry) entry).yVals : new float[]{entry.getY()};
                float base = 0;
                for (int i = 0; i < parts.length; i++) {
                    float from = base * phase;
                    float to = (base + parts[i]) * phase;
                    paint.setColor(set.colorAt(i));
                    canvas.drawRect(left, t.pixelY(to), right, t.pixelY(from), paint);
                    base += parts[i];
                }
                if (set.j && set.entries.size() <= maxVisibleValueCount) {
                    textPaint.setColor(set.colorAt(0));
                    textPaint.setTextSize(t2.g_2.c(9f));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(String.valueOf(entry.getY()), (left + right) / 2f, t.pixelY(entry.getY() * phase) - t2.g_2.c(2f), textPaint);
                }
            }
        }
    }
}
