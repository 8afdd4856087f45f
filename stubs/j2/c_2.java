// Stand-in for MPAndroidChart (com.github.PhilJay:MPAndroidChart, served only by JitPack): the chart base, a View that lays out the axes and draws its data. Fields as the code names them:
// d data, z offsets computed, A highlighted entries, o touch state (its d: last highlight), u animator;
// k() re-reads the data, i() highlights one entry.
package j2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.Entry;

public abstract class c_2 extends View {
    public l2.g_2<? extends l2.e_2> d;
    public boolean z;
    public n2.c_2[] A;
    public final TouchState o = new TouchState();
    public final h2.a_2 u;

    protected final k2.c_2 description = new k2.c_2();
    protected final k2.e_2 legend = new k2.e_2();
    protected final k2.i_2 xAxis = new k2.i_2();
    protected final k2.j_2 axisLeft = new k2.j_2(k2.j_2.a_2.LEFT);
    protected final k2.j_2 axisRight = new k2.j_2(k2.j_2.a_2.RIGHT);
    protected final t2.h_2 viewPortHandler = new t2.h_2();
    protected final t2.f_2 leftTransformer = new t2.f_2(viewPortHandler);
    protected final t2.f_2 rightTransformer = new t2.f_2(viewPortHandler);
    protected s2.j_2 rendererLeftYAxis = new s2.j_2(viewPortHandler, axisLeft, leftTransformer);
    protected s2.j_2 rendererRightYAxis = new s2.j_2(viewPortHandler, axisRight, rightTransformer);
    protected k2.h_2 marker;
    protected boolean touchEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean drawGridBackground = false;
    protected int maxVisibleValueCount = 100;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public c_2(Context context) {
        this(context, null);
    }

    public c_2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public c_2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        u = new h2.a_2(this);
    }

    public void setData(l2.g_2<? extends l2.e_2> data) {
        this.d = data;
        this.z = false;
        this.A = null;
        invalidate();
    }

    public k2.c_2 getDescription() {
        return description;
    }

    public k2.e_2 getLegend() {
        return legend;
    }

    public k2.i_2 getXAxis() {
        return xAxis;
    }

    public k2.j_2 getAxisLeft() {
        return axisLeft;
    }

    public k2.j_2 getAxisRight() {
        return axisRight;
    }

    public t2.h_2 getViewPortHandler() {
        return viewPortHandler;
    }

    public s2.j_2 getRendererRightYAxis() {
        return rendererRightYAxis;
    }

    public void setRendererRightYAxis(s2.j_2 renderer) {
        this.rendererRightYAxis = renderer;
    }

    public void setMarker(k2.h_2 marker) {
        this.marker = marker;
    }

    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        this.scaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        this.maxVisibleValueCount = count;
    }

    /** Re-reads the data after it changed. */
    public void k() {
        z = false;
        invalidate();
    }

    /** Highlights one entry, or none for null. */
    public void i(n2.c_2 highlight) {
        A = highlight == null ? null : new n2.c_2[]{highlight};
        o.d = highlight;
        invalidate();
    }

    public void setLastHighlighted(n2.c_2[] highlights) {
        o.d = highlights == null || highlights.length == 0 ? null : highlights[0];
    }

    /** Extra room on the x range at both ends (bars need half a bar). */
    protected float xPadding() {
        return 0f;
    }

    protected abstract void drawData(Canvas canvas);

    protected t2.f_2 transformerFor(l2.e_2 set) {
        return set.d == k2.j_2.a_2.RIGHT ? rightTransformer : leftTransformer;
    }

    private void computeRanges() {
        float xMin = Float.MAX_VALUE;
        float xMax = -Float.MAX_VALUE;
        float[] yMin = {Float.MAX_VALUE, Float.MAX_VALUE};
        float[] yMax = {-Float.MAX_VALUE, -Float.MAX_VALUE};
        if (d != null) {
            for (l2.e_2 set : d.dataSets) {
                if (set.entries.isEmpty()) {
                    continue;
                }
                int side = set.d == k2.j_2.a_2.RIGHT ? 1 : 0;
                xMin = Math.min(xMin, set.xMin());
                xMax = Math.max(xMax, set.xMax());
                yMin[side] = Math.min(yMin[side], Math.min(0, set.i()));
                yMax[side] = Math.max(yMax[side], set.c());
            }
        }
        if (xMin > xMax) {
            xMin = 0;
            xMax = 1;
        }
        xMin -= xPadding();
        xMax += xPadding();
        k2.j_2[] axes = {axisLeft, axisRight};
        t2.f_2[] transformers = {leftTransformer, rightTransformer};
        for (int side = 0; side < 2; side++) {
            // An axis with no data of its own follows the other one.
            int from = yMin[side] > yMax[side] ? 1 - side : side;
            float min = yMin[from] > yMax[from] ? 0 : yMin[from];
            float max = yMin[from] > yMax[from] ? 1 : yMax[from];
            if (axes[side].customMin) {
                min = axes[side].min;
            }
            if (axes[side].customMax) {
                max = axes[side].max;
            } else if (max > min) {
                max += (max - min) * 0.1f;
            }
            transformers[side].setRanges(xMin, xMax, min, max);
        }
        z = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float labelRoom = t2.g_2.c(36f);
        float left = getPaddingLeft() + (axisLeft.a && axisLeft.t ? labelRoom : t2.g_2.c(4f));
        float right = getWidth() - getPaddingRight() - (axisRight.a && axisRight.t ? labelRoom : t2.g_2.c(4f));
        float top = getPaddingTop() + (xAxis.a && xAxis.t && xAxis.isTop() ? xAxis.d * 2 : t2.g_2.c(8f));
        float bottom = getHeight() - getPaddingBottom() - (xAxis.a && xAxis.t && !xAxis.isTop() ? xAxis.d * 2 : t2.g_2.c(4f));
        viewPortHandler.setContent(left, top, Math.max(left + 1, right), Math.max(top + 1, bottom));
        computeRanges();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(viewPortHandler.contentRect, paint);
        }
        rendererLeftYAxis.renderGridLines(canvas);
        rendererRightYAxis.renderGridLines(canvas);
        drawXAxis(canvas);
        rendererLeftYAxis.o(canvas);
        rendererRightYAxis.o(canvas);
        if (d != null) {
            drawData(canvas);
            drawHighlights(canvas);
        } else {
            textPaint.setColor(0xFF999999);
            textPaint.setTextSize(t2.g_2.c(12f));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
        }
        rendererLeftYAxis.renderAxisLine(canvas);
        rendererRightYAxis.renderAxisLine(canvas);
        rendererLeftYAxis.renderAxisLabels(canvas);
        rendererRightYAxis.renderAxisLabels(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.a) {
            return;
        }
        t2.f_2 t = leftTransformer;
        float range = t.xMax - t.xMin;
        int count = Math.max(2, xAxis.n);
        float step = range / (count - 1);
        if (xAxis.p || step < xAxis.o) {
            step = Math.max(step, xAxis.o);
        }
        step = Math.max(1f, (float) Math.ceil(step));
        float first = (float) Math.ceil(t.xMin);
        float y = xAxis.isTop() ? viewPortHandler.contentRect.top : viewPortHandler.contentRect.bottom;
        if (xAxis.r) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.g);
            paint.setStrokeWidth(xAxis.h);
            paint.setPathEffect(xAxis.v);
            for (float x = first; x <= t.xMax; x += step) {
                float px = t.pixelX(x);
                canvas.drawLine(px, viewPortHandler.contentRect.top, px, viewPortHandler.contentRect.bottom, paint);
            }
            paint.setPathEffect(null);
        }
        if (xAxis.s) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(xAxis.i);
            paint.setStrokeWidth(t2.g_2.c(1f));
            paint.setPathEffect(null);
            canvas.drawLine(viewPortHandler.contentRect.left, y, viewPortHandler.contentRect.right, y, paint);
            paint.setPathEffect(null);
        }
        if (xAxis.t) {
            textPaint.setColor(xAxis.e);
            textPaint.setTextSize(xAxis.d);
            textPaint.setTextAlign(Paint.Align.CENTER);
            float textY = xAxis.isTop() ? y - xAxis.d / 2 : y + xAxis.d * 1.5f;
            for (float x = first; x <= t.xMax; x += step) {
                canvas.drawText(xAxis.f.b(x), t.pixelX(x), textY, textPaint);
            }
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (A == null || marker == null) {
            return;
        }
        for (n2.c_2 highlight : A) {
            l2.e_2 set = d.c(highlight.dataSetIndex);
            if (set == null) {
                continue;
            }
            Entry entry = set.entryForX(highlight.x);
            if (entry == null) {
                continue;
            }
            t2.f_2 t = transformerFor(set);
            marker.a(entry, highlight);
            marker.draw(canvas, t.pixelX(entry.getX()), t.pixelY(entry.getY()));
        }
    }

    /** Touch state: d is the last highlighted entry. */
    public static final class TouchState {
        public n2.c_2 d;
    }
}
