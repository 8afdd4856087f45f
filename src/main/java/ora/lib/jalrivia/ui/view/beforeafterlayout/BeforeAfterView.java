package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Shows a photo before and after compression in the same place: the original left of the split
 * line, the compressed version right of it, both scaled to fit the view.
 */
public class BeforeAfterView extends View {
    public Bitmap beforeImage;
    public Bitmap afterImage;
    /**
     * A scaled copy kept while the after image is being replaced; released by the layout.
     */
    public Bitmap tempBitmap;
    public float curScale = 1F;
    public float splitX = -1F;

    public BeforeAfterView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public final void reset() {
        beforeImage = null;
        afterImage = null;
        splitX = -1F;
        curScale = 1F;
        invalidate();
    }

    public final void setBeforeImage(Bitmap bitmap) {
        beforeImage = bitmap;
        invalidate();
    }

    public final void setAfterImage(Bitmap bitmap) {
        if (afterImage != null && afterImage != bitmap) {
            tempBitmap = afterImage;
        }
        afterImage = bitmap;
        invalidate();
    }

    public final void setSplitX(float x) {
        splitX = x;
        invalidate();
    }

    private RectF fitRect(Bitmap bitmap) {
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        curScale = scale;
        float w = bitmap.getWidth() * scale;
        float h = bitmap.getHeight() * scale;
        float left = (getWidth() - w) / 2F;
        float top = (getHeight() - h) / 2F;
        return new RectF(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = splitX < 0 ? getWidth() / 2F : splitX;
        if (beforeImage != null && !beforeImage.isRecycled()) {
            canvas.save();
            canvas.clipRect(0, 0, afterImage == null ? getWidth() : split, getHeight());
            canvas.drawBitmap(beforeImage, null, fitRect(beforeImage), null);
            canvas.restore();
        }
        if (afterImage != null && !afterImage.isRecycled()) {
            canvas.save();
            canvas.clipRect(new Rect((int) split, 0, getWidth(), getHeight()));
            canvas.drawBitmap(afterImage, null, fitRect(afterImage), null);
            canvas.restore();
        }
    }
}
