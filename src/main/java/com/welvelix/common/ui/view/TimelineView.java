package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A vertical timeline: a line through the height of the row with the marker drawn at its center.
 */
public class TimelineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFD0D0D0);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2F;
        canvas.drawLine(centerX, 0, centerX, getHeight(), linePaint);
        if (marker != null) {
            int size = Math.min(getWidth(), Math.max(marker.getIntrinsicWidth(), 1));
            int left = Math.round(centerX - size / 2F);
            int top = Math.round(getHeight() / 2F - size / 2F);
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
