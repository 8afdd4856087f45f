package beforeafter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * Draws the "before" label left of the split line and the "after" label right of it, each clipped
 * at the line, so a label disappears as the line passes over it.
 */
public final class TextImageView extends View {
    public Bitmap beforeTextImage;
    public Bitmap afterTextImage;
    /**
     * x of the split line; negative until laid out, meaning the middle.
     */
    public float splitX = -1F;

    public TextImageView(Context context) {
        super(context);
    }

    public final void setBeforeTextImage(Bitmap bitmap) {
        this.beforeTextImage = bitmap;
        invalidate();
    }

    public final void setAfterTextImage(Bitmap bitmap) {
        this.afterTextImage = bitmap;
        invalidate();
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float split = splitX < 0 ? getWidth() / 2.0F : splitX;
        if (beforeTextImage != null) {
            canvas.save();
            canvas.clipRect(0, 0, split, getHeight());
            canvas.drawBitmap(beforeTextImage, 0, 0, null);
            canvas.restore();
        }
        if (afterTextImage != null) {
            canvas.save();
            canvas.clipRect(split, 0, getWidth(), getHeight());
            canvas.drawBitmap(afterTextImage, getWidth() - afterTextImage.getWidth(), 0, null);
            canvas.restore();
        }
    }
}
