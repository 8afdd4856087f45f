package com.welvelix.common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * A vertical timeline row: the marker at its center, the line above it (g) and the line below it
 * (h), so the first and last rows of a list can leave out their outer line. b() redraws after
 * changes.
 */
public class TimelineView extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Drawable marker;

    /**
     * Whether the line above the marker is drawn.
     */
    public boolean g = true;

    /**
     * Whether the line below the marker is drawn.
     */
    public boolean h = true;

    public TimelineView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(0xFFD0D0D0);
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setMarker(Drawable marker) {
        this.marker = marker;
        invalidate();
    }

    public void b() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2F;
        float centerY = getHeight() / 2F;
        if (g) {
            canvas.drawLine(centerX, 0, centerX, centerY, linePaint);
        }
        if (h) {
            canvas.drawLine(centerX, centerY, centerX, getHeight(), linePaint);
        }
        if (marker != null) {
            int size = Math.min(getWidth(), Math.max(marker.getIntrinsicWidth(), 1));
            int left = Math.round(centerX - size / 2F);
            int top = Math.round(getHeight() / 2F - size / 2F);
            marker.setBounds(left, top, left + size, top + size);
            marker.draw(canvas);
        }
    }
}
