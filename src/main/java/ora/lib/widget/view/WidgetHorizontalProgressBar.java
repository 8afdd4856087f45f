package ora.lib.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import utils.DensityUtils;

/**
 * Horizontal bar of the storage widget, drawn into a bitmap: a pale track and the filled part,
 * whose drawable tells how full the storage is (red from 80 %, orange from 60 %, green below).
 */
public class WidgetHorizontalProgressBar extends View {
    public int percent;
    public Drawable progressDrawable;

    public WidgetHorizontalProgressBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setDrawables(int percent, Drawable red, Drawable orange, Drawable green) {
        this.percent = Math.max(0, Math.min(100, percent));
        this.progressDrawable = this.percent >= 80 ? red : this.percent >= 60 ? orange : green;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Drawn off-screen with unspecified specs: a fixed size of 120 x 6 dp then.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? DensityUtils.dpToPx(120.0f) : MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? DensityUtils.dpToPx(6.0f) : MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressDrawable == null) {
            return;
        }
        Drawable track = progressDrawable.getConstantState() == null ? null
                : progressDrawable.getConstantState().newDrawable().mutate();
        if (track != null) {
            track.setAlpha(51);
            track.setBounds(0, 0, getWidth(), getHeight());
            track.draw(canvas);
        }
        progressDrawable.setBounds(0, 0, getWidth() * percent / 100, getHeight());
        progressDrawable.draw(canvas);
    }
}
