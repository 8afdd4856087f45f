package indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * The line under the selected tab. Mode 0 spans the whole tab, mode 2 has the set line width,
 * centered under the tab; the tab strip moves it with the pager.
 */
public class LineIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int mode;
    private float lineWidth;
    private float lineHeight;
    private float tabLeft;
    private float tabRight;

    public LineIndicator(Context context) {
        super(context);
        lineHeight = 2 * context.getResources().getDisplayMetrics().density;
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setColors(int... colors) {
        if (colors.length > 0) {
            paint.setColor(colors[0]);
        }
        invalidate();
    }

    /**
     * Places the line under the span from left to right (in this view's coordinates).
     */
    public void setTabBounds(float left, float right) {
        this.tabLeft = left;
        this.tabRight = right;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (tabRight <= tabLeft) {
            return;
        }
        float left = tabLeft;
        float right = tabRight;
        if (mode == 2 && lineWidth > 0) {
            float center = (tabLeft + tabRight) / 2;
            left = center - lineWidth / 2;
            right = center + lineWidth / 2;
        }
        float bottom = getHeight();
        rect.set(left, bottom - lineHeight, right, bottom);
        canvas.drawRoundRect(rect, lineHeight / 2, lineHeight / 2, paint);
    }
}
