/*
 * Builds a vertical column of eight rounded colour swatches with 6 dp padding around the column.
 * Each swatch click goes to a ColorClickListener holding this view and that swatch's resolved
 * colour. setListener stores the Listener used to report a chosen colour; it is null until set.
 * ColorSwatchView fills its measured area with a rounded rectangle in its paint colour.
 */
package ora.lib.screencheck.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import palette.ColorClickListener;

import phone.master.clean.battery.antivirus.ora.R;

import utils.DensityUtils;

public class PaletteView extends LinearLayout {
    public Listener listener;

    public interface Listener {
        void onColorSelected(int color);
    }

    public PaletteView(Context context2, @Nullable AttributeSet attributeSet) {
        super(context2, attributeSet, 0);
        // 1 is LinearLayout.VERTICAL, so the swatches stack top to bottom.
        setOrientation(1);
        int dpToPx = DensityUtils.dpToPx(6.0f);
        setPadding(dpToPx, dpToPx, dpToPx, dpToPx);
        // Array order is the on-screen order: red at the top, white at the bottom.
        for (int i10 : new int[]{R.color.red, R.color.green, R.color.blue, R.color.pink, R.color.yellow, R.color.cyan, R.color.black, R.color.white}) {
            ColorSwatchView colorSwatchView = new ColorSwatchView(getContext());
            // Each swatch is a fixed 36 dp square; with 6 dp margins on every side it takes 48 dp
            // of the column.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(36.0f), DensityUtils.dpToPx(36.0f));
            int dpToPx2 = DensityUtils.dpToPx(6.0f);
            layoutParams.setMargins(dpToPx2, dpToPx2, dpToPx2, dpToPx2);
            colorSwatchView.setLayoutParams(layoutParams);
            // The colour is resolved once so the swatch and its click listener share the same int.
            int color = getContext().getColor(i10);
            colorSwatchView.setColor(color);
            addView(colorSwatchView);
            colorSwatchView.setOnClickListener(new ColorClickListener(this, color));
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public static final class ColorSwatchView extends View {
        /**
         * Computed once when the class loads, from the density at that time.
         */
        public static final int CORNER_RADIUS = DensityUtils.dpToPx(6.0f);
        public final RectF bounds;
        public final Paint paint;

        public ColorSwatchView(Context context) {
            super(context, null, 0);
            // Starts empty; onMeasure sets right and bottom so the rectangle covers the view.
            this.bounds = new RectF(0.0f, 0.0f, 0.0f, 0.0f);
            Paint paint = new Paint();
            this.paint = paint;
            paint.setStyle(Paint.Style.FILL);
            paint.setAntiAlias(true);
            // -16777216 is opaque black (0xFF000000), the fill until setColor runs.
            paint.setColor(-16777216);
            invalidate();
        }

        @Override
        public final void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            RectF rectF = this.bounds;
            int i10 = CORNER_RADIUS;
            canvas.drawRoundRect(rectF, i10, i10, this.paint);
        }

        @Override
        public final void onMeasure(int i10, int i11) {
            super.onMeasure(i10, i11);
            // With the 36 dp layout params the specs are exact, so the rectangle becomes 36 dp by
            // 36 dp.
            this.bounds.right = View.MeasureSpec.getSize(i10);
            this.bounds.bottom = View.MeasureSpec.getSize(i11);
        }

        public void setColor(@ColorInt int i10) {
            this.paint.setColor(i10);
            invalidate();
        }
    }
}
