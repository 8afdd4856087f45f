/*
 * Draws a ring with a 1.5dp anti-aliased stroke. Its colour is read from the first attribute of
 * the CircleView styleable, with white as the default, and setCircleColor replaces it and
 * repaints.
 */
package ora.lib.applock.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import utils.DensityUtils;

import ora.lib.R;

/**
 * A custom View to draw a circle
 */
public class CircleView extends View {
    @ColorInt
    public int color;
    public Paint paint;

    public CircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleView,
                0, 0);
        try {
            // Index 0 is the first entry of R.styleable.CircleView; white is used when the layout
            // does not set it.
            color = array.getColor(0, Color.WHITE);
        } finally {
            // Recycling in finally returns the TypedArray even if reading the colour throws.
            array.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        float strokeWidth = DensityUtils.dpToPx(context, 1.5f);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(color);
    }

    @Override
    public void onDraw(Canvas canvas) {
        int width = getWidth();
        // Centre and radius both come from the width alone. Width 100 gives centre (50, 50) and
        // radius 48; the 2-pixel inset pulls the stroke in from the edge.
        canvas.drawCircle(width / 2, width / 2, width / 2f - 2, paint);
    }

    public void setCircleColor(int color) {
        this.color = color;
        paint.setColor(color);
        // Updating the Paint alone would not show until the next draw, so invalidate forces one.
        invalidate();
    }
}
