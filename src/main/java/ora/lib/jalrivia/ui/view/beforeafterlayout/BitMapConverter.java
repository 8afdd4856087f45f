/*
 * Overlay that renders the before and after labels into bitmaps for a TextImageView. The two
 * inflated label layouts are added as invisible children, so they are laid out without being
 * shown. Each layout pass snapshots them with captureView and hands the bitmaps to the
 * TextImageView. It declines every touch, so touches reach the views beneath it.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import phone.master.clean.battery.antivirus.ora.R;

import beforeafter.TextImageView;

public class BitMapConverter extends FrameLayout {
    public final TextImageView textImageView ;
    public final TextView beforeText;
    public final TextView afterText;
    public final View beforeTextLayout;
    public final View afterTextLayout;

    public BitMapConverter(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        this.textImageView = new TextImageView(context);
        this.addView(this.textImageView);

        /* Before Text Layout */
        this.beforeTextLayout = LayoutInflater.from(context).inflate(R.layout.item_before_text, null);
        this.beforeText = this.beforeTextLayout.findViewById(R.id.text_before);
        this.beforeText.setText(context.getText(R.string.text_photo_compress_before));

        /* After Text Layout */
        this.afterTextLayout = LayoutInflater.from(context).inflate(R.layout.item_after_text, null);
        this.afterText = this.afterTextLayout.findViewById(R.id.text_after);
        this.afterText.setText(context.getText(R.string.text_photo_compress_after));
        this.beforeTextLayout.setVisibility(INVISIBLE);
        this.afterTextLayout.setVisibility(INVISIBLE);

        this.addView(this.beforeTextLayout);
        this.addView(this.afterTextLayout);
    }

    public void setTextSize(int i) {
        this.beforeText.setTextSize(i);
        this.afterText.setTextSize(i);
    }

    public void setTextColor(int i) {
        this.beforeText.setTextColor(i);
        this.afterText.setTextColor(i);
        // The new layout pass makes onLayout recapture both labels in the new colour.
        this.requestLayout();
    }

    public static Bitmap captureView(View view) {
        // Bitmap.createBitmap throws for a zero width or height, so the view must already be laid
        // out with a non-zero size. The caller owns the returned bitmap.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        }
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        // Returning false handles no touch, so the parent offers it to the views beneath this
        // overlay.
        return false;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Runs after super.onLayout so the label layouts have their final sizes. Each pass
        // allocates two new bitmaps.
        Bitmap beforeTextBitmap = captureView(this.beforeTextLayout);
        TextImageView textImageView = this.textImageView;
        textImageView.setBeforeTextImage(beforeTextBitmap);
        textImageView.setAfterTextImage(captureView(this.afterTextLayout));
    }
}
