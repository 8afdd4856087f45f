// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): a line chart drawing each visible data set as a line (filled below it when asked), with circles and
// entry icons.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineChart extends j2.c_2 {
    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public l2.i_2 getLineData() {
        return (l2.i_2) d;
    }

    @Override
    protected void drawData(Canvas canvas) {
        float phase = u.getPhaseY();
        for (l2.e_2 raw : d.dataSets) {
            if (!raw.n || raw.entries.isEmpty()) {
                continue;
            }
            l2.j_2 set = raw instanceof l2.j_2 ? (l2.j_2) raw : null;
            t2.f_2 t = transformerFor(raw);
            List<Entry> entries = new ArrayList<>(raw.entries);
            Collections.sort(entries, (a, b) -> Float.compare(a.getX(), b.getX()));
            Path line = new Path();
            for (int i = 0; i < entries.size(); i++) {
                float x = t.pixelX(entries.get(i).getX());
                float y = t.pixelY(entries.get(i).getY() * phase);
                if (i == 0) {
                    line.moveTo(x, y);
                } else {
                    line.lineTo(x, y);
                }
            }
            if (set != null && set.B) {
                Path fill = new Path(line);
                float bottom = t.viewPort.contentRect.bottom;
                fill.lineTo(t.pixelX(entries.get(entries.size() - 1).getX()), bottom);
                fill.lineTo(t.pixelX(entries.get(0).getX()), bottom);
                fill.close();
                int save = canvas.save();
                canvas.clipPath(fill);
                Drawable drawable = set.y;
                if (drawable != null) {
                    drawable.setBounds((int) t.viewPort.contentRect.left, (int) t.viewPort.contentRect.top,
                            (int) t.viewPort.contentRect.right, (int) bottom);
                    drawable.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor((raw.colorAt(0) & 0x00FFFFFF) | 0x40000000);
                    canvas.drawPaint(paint);
                }
                canvas.restoreToCount(save);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setPathEffect(null);
            paint.setColor(raw.colorAt(0));
            paint.setStrokeWidth(set != null ? set.lineWidth : t2.g_2.c(1f));
            canvas.drawPath(line, paint);
            for (int i = 0; i < entries.size(); i++) {
                Entry entry = entries.get(i);
                float x = t.pixelX(entry.getX());
                float y = t.pixelY(entry.getY() * phase);
                if (set != null && set.J) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.D != null && !set.D.isEmpty() ? set.D.get(i % set.D.size()) : raw.colorAt(0));
                    canvas.drawCircle(x, y, t2.g_2.c(3f), paint);
                }
                if (raw.k && entry.e != null) {
                    int half = (int) t2.g_2.c(4f);
                    entry.e.setBounds((int) x - half, (int) y - half, (int) x + half, (int) y + half);
                    entry.e.draw(canvas);
                }
                if (raw.j && entries.size() <= maxVisibleValueCount) {
                    textPaint.setColor(raw.colorAt(0));
                    textPaint.setTextSize(t2.g_2.c(9f));
                    textPaint.setTextAlign(Paint.Align.CENTER);
                    canvas.drawText(xAxis.f.a(entry.getY()), x, y - t2.g_2.c(4f), textPaint);
                }
            }
        }
    }
}
