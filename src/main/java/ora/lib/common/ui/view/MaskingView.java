/*
 * Paints a filled circle centered in the view, with a radius that grows with progress, and can
 * also fill the whole view rectangle. Color, alpha, progress and maxRadius are public fields read
 * on each draw, and size changes keep the center and bounds current. Each axis is measured with a
 * 135dp default. On detach, any running animator is cancelled and the callback reference is
 * dropped.
 */
package ora.lib.common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import viewutils.MeasureSpecUtils;

public class MaskingView extends View {

    public final int defaultSize;
    public Point center;
    public float maxRadius;
    public MaskingCallback callback;
    public float progress;
    public ValueAnimator radiusAnimator;
    public int color;
    public ValueAnimator alphaAnimator;
    public int viewHeight;
    public int viewWidth;
    public int alpha;

    public boolean showRect;

    public MaskingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.progress = 0.0f;
        this.viewHeight = 0;
        this.viewWidth = 0;
        this.alpha = 0;
        this.showRect = false;

        // Converts 135dp to pixels, rounded; at density 3 that is 405.5, truncated to 405.
        defaultSize = (int) (135 * context.getResources().getDisplayMetrics().density + 0.5F);
        center = new Point();
    }

    @Override
    public final void onDetachedFromWindow() {
        // Only running animators are cancelled and cleared; a finished one stays referenced.
        if (radiusAnimator != null && radiusAnimator.isRunning()) {
            radiusAnimator.removeAllUpdateListeners();
            radiusAnimator.cancel();
            radiusAnimator = null;
        }
        if (alphaAnimator != null && alphaAnimator.isRunning()) {
            alphaAnimator.removeAllUpdateListeners();
            alphaAnimator.cancel();
            alphaAnimator = null;
        }
        if (callback != null) {
            callback = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(this.color);
        // alpha starts at 0, so nothing is visible until a caller raises it.
        mPaint.setAlpha(this.alpha);
        // The radius is (60 + 10·progress)% of maxRadius. Progress 0 gives 60%, and progress 4
        // gives 100%. With maxRadius 200 and progress 2, the radius is 80/100·200 = 160.
        float radius = (this.progress * 10.0F + 60.0F) / 100.0F * this.maxRadius;
        canvas.drawCircle(this.center.x, this.center.y, radius, mPaint);
        if (showRect) {
            Rect rect = new Rect(0, 0, this.viewWidth, this.viewHeight);
            // Uses the same paint, so the rectangle covers the view in the circle's color and
            // alpha.
            canvas.drawRect(rect, mPaint);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // defaultSize is the preferred size handed to resolveSize for each axis.
        int width = MeasureSpecUtils.resolveSize(widthMeasureSpec, this.defaultSize);
        int height = MeasureSpecUtils.resolveSize(heightMeasureSpec, this.defaultSize);
        this.setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The center comes from the measured size, which onMeasure has already set by this point.
        this.center.x = this.getMeasuredWidth() / 2;
        this.center.y = this.getMeasuredHeight() / 2;
        this.viewHeight = h;
        this.viewWidth = w;
    }

    public void setCallback(MaskingCallback callback) {
        this.callback = callback;
    }

    public interface MaskingCallback {
    }
}
