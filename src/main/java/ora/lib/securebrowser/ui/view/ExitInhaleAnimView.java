/*
 * Draws a bitmap sliding vertically through one half of the view, with a filled rectangle trailing
 * behind it. Callers feed setProgress1 or setProgress2 a percentage from 0 to 100. Each setter
 * rebuilds dstRect and invalidates the view. onDraw then paints both fill rectangles and the
 * bitmap, using whatever bitmap, srcRect and dstRect currently hold. viewWidth and viewHeight come
 * from onMeasure, so the setters only place the bitmap correctly after a measure pass.
 */
package ora.lib.securebrowser.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class ExitInhaleAnimView extends View {
    public ExitInhaleAnimListener exitInhaleAnimListener;
    public static final int DEFAULT_VALUE = 0;
    public int viewWidth, viewHeight,exitOffset,animHeight,inhaleOffset,extraOffset;
    public Rect srcRect, dstRect;
    public final Paint bitmapPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public Bitmap bitmap;
    public ValueAnimator exitAnimator;
    public ValueAnimator inhaleAnimator ;
    public boolean flag = false;

    public ExitInhaleAnimView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, DEFAULT_VALUE);
        bitmapPaint.setAntiAlias(true);
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeWidth(10);
        fillPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Right-half fill from a sixth of animHeight below the bitmap's top down to the bottom
        // edge, e.g. viewHeight 1000, animHeight 120, progress 50: exitOffset 560, bitmap top 440,
        // fill top 460.
        canvas.drawRect(viewWidth/2f,viewHeight - exitOffset + animHeight/6f, viewWidth, viewHeight,fillPaint);
        // Left-half fill from the top edge down to four fifths of animHeight above the bitmap's
        // bottom, e.g. inhaleOffset 560 and animHeight 120 give a fill bottom of 464.
        canvas.drawRect(0,0,viewWidth/2f,inhaleOffset - animHeight*4/5f,fillPaint);
        if (!flag){
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
        }else {
            canvas.drawBitmap(bitmap, srcRect, dstRect, bitmapPaint);
        }

    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    public void setExitInhaleAnimListener(ExitInhaleAnimListener exitInhaleAnimListener) {
        this.exitInhaleAnimListener = exitInhaleAnimListener;
    }

    public void setProgress1(float progress) {
        // The distance is viewHeight plus animHeight so that at 0 the bitmap sits just below the
        // bottom edge and at 100 it sits just above the top, in the right half.
        int fullOffset = (viewHeight+ animHeight);
        exitOffset = (int)(fullOffset * progress / 100f);

        dstRect = new Rect(viewWidth/2,viewHeight - exitOffset, viewWidth, viewHeight - exitOffset + animHeight);
        invalidate();
    }
    /**
     * Mirrors setProgress1 in the left half, moving downward: at 0 the bitmap is just above the
     * top, at 100 just below the bottom.
     */
    public void setProgress2(float progress) {
        int fullOffset = (viewHeight+ animHeight);
        inhaleOffset = (int)(fullOffset * progress / 100f);
        dstRect = new Rect(0,inhaleOffset - animHeight,viewWidth/2,inhaleOffset);
        invalidate();
    }

    public interface ExitInhaleAnimListener {
    }

}
