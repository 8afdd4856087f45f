/*
 * Compound before/after image comparer. It inflates a BeforeAfterView, a draggable
 * BeforeAfterSlider and a BitMapConverter overlay, configures them from XML attributes, and keeps
 * them in step when images change. setBeforeImage resets the slider, the TextImageView split and
 * the image view, and marks the thumb for repositioning. setAfterImage recentres the slider and
 * split and frees the view's temporary bitmap. Each layout pass limits the slider to half the
 * width sideways and the thumb to a band of the height.
 */
package ora.lib.jalrivia.ui.view.beforeafterlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.exoplayer.offline.g_2;

import phone.master.clean.battery.antivirus.ora.R;

import beforeafter.TextImageView;

public class BeforeAfterLayout extends FrameLayout {
    public final BeforeAfterView beforeAfterView;
    public final BeforeAfterSlider slider;
    public final TextImageView divider;
    public final BitMapConverter bitmapConverter;
    /**
     * True until the next onLayout applies initialRatio to the thumb; setBeforeImage sets it
     * again.
     */
    public boolean pendingThumbLayout;
    /**
     * Fraction of the layout height by which the thumb is raised on its first layout. It comes
     * from XML and defaults to 0.2.
     */
    public final float initialRatio;

    public BeforeAfterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        pendingThumbLayout = true;

        View view = LayoutInflater.from(context).inflate(R.layout.view_before_after, this);
        beforeAfterView = (BeforeAfterView) view.findViewById(R.id.v_before_after);
        slider = (BeforeAfterSlider) view.findViewById(R.id.v_before_after_slider);
        bitmapConverter = (BitMapConverter) view.findViewById(R.id.bmp_before_after_get);
        divider = bitmapConverter.textImageView;
        // The numeric indices below are positions in the BeforeAfterLayout styleable array, so
        // they must match that array's order.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ora.lib.R.styleable.BeforeAfterLayout);
        /* Getting our custom attributes */
        int lineColor = typedArray.getColor(2, 0);

        int lineWidth = typedArray.getDimensionPixelSize(10, 2);

        int thumbImage = typedArray.getResourceId(1, R.drawable.bg_seekbar_thumb);

        int beforeLeftMargin = typedArray.getDimensionPixelSize(5, 2);
        int afterRightMargin = typedArray.getDimensionPixelSize(6, 2);
        int topMargin = typedArray.getDimensionPixelSize(7, 2);

        boolean hideText = typedArray.getBoolean(4, false);

        int seekbarBackground = typedArray.getResourceId(0, com.ironsource.sdk.mediation.R.color.white);

        boolean seekbarResource = typedArray.getBoolean(9, false);

        initialRatio = typedArray.getFloat(3, 0.2F);

        /* Setting retrieved attributes to the components */

        Drawable drawable = AppCompatResources.getDrawable(this.getContext(), thumbImage);
        slider.thumbView.setImageDrawable(drawable);

        // Setting the custom attributes
        View lineView = slider.lineView;
        RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
        lineParams.width = lineWidth;
        lineView.setLayoutParams(lineParams);
        lineView.setBackgroundColor(lineColor);

        // When requested, the resource is applied after the colour and so replaces it.
        if (seekbarResource) {
            lineView.setBackgroundResource(seekbarBackground);
        }
        lineView.requestLayout();

        // The TextImageView divider is a child of bitmapConverter, so hiding the converter hides
        // it along with the labels.
        if (hideText) bitmapConverter.setVisibility(INVISIBLE);
        View beforeText = bitmapConverter.beforeText;
        // The cast requires each label's parent to use ConstraintLayout params; any other parent
        // throws ClassCastException.
        ConstraintLayout.LayoutParams beforeParams = (ConstraintLayout.LayoutParams) beforeText.getLayoutParams();
        beforeParams.setMargins(beforeLeftMargin, topMargin, 0, 0);
        beforeText.setLayoutParams(beforeParams);
        beforeText.requestLayout();

        View afterText = bitmapConverter.afterText;
        ConstraintLayout.LayoutParams afterParams = (ConstraintLayout.LayoutParams) afterText.getLayoutParams();
        afterParams.setMargins(0, topMargin, afterRightMargin, 0);
        afterText.setLayoutParams(afterParams);
        afterText.requestLayout();

        // Recycled only after every attribute has been read, since the array must not be used
        // afterwards.
        typedArray.recycle();
        slider.setOnMoveHorizontalListener(new g_2(this, 26));
    }

    public void setTextSize(int i) {
        this.bitmapConverter.setTextSize(i);
    }

    public void setTextColor(int i) {
        this.bitmapConverter.setTextColor(i);
    }

    public float getBeforeAfterX() {
        return this.beforeAfterView.getX();
    }

    public void setBeforeAfterX(float f) {
        this.beforeAfterView.setX(f);
    }

    public float getCurScale() {
        return this.beforeAfterView.curScale;
    }

    public void setBeforeImage(Bitmap bitmap) {
        // Forces the next onLayout to reapply initialRatio, so the thumb returns to its starting
        // height for the new image.
        this.pendingThumbLayout = true;
        TextImageView textImageView = this.divider;
        // The split and slider go back to the middle and the stored touch positions are cleared
        // before the view is reset and given the bitmap.
        textImageView.splitX = textImageView.getWidth() / 2.0F;
        BeforeAfterSlider sliderView = this.slider;
        sliderView.setTranslationX(0.0F);
        sliderView.touchStartX = 0.0F;
        sliderView.touchLastX = 0.0F;
        BeforeAfterView imageView = this.beforeAfterView;
        imageView.reset();
        imageView.setBeforeImage(bitmap);
    }

    public void setAfterImage(Bitmap bitmap) {
        BeforeAfterView imageView = this.beforeAfterView;
        imageView.setAfterImage(bitmap);
        imageView.requestLayout();
        this.slider.setTranslationX(0.0F);
        TextImageView textImageView = this.divider;
        textImageView.splitX = textImageView.getWidth() / 2.0F;
        // The temporary bitmap is released once the after image is set. The isRecycled check
        // avoids a second recycle, and the null shows later code it is gone.
        Bitmap tempBitmap = imageView.tempBitmap;
        if (tempBitmap != null && !tempBitmap.isRecycled()) {
            imageView.tempBitmap.recycle();
            imageView.tempBitmap = null;
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Example: height 1000 and width 600 give the slider a range of plus or minus 300 and
        // thumb limits of 100 and 800. With ratio 0.2, the first thumb offset is 200 px upward.
        double height = (double) (bottom - top);
        int halfWidth = (right - left) / 2;
        BeforeAfterSlider sliderView = this.slider;
        sliderView.setDistanceXMax((float) halfWidth);
        sliderView.highThumbLimit = (int) (0.8d * height);
        sliderView.lowThumbLimit = (int) (height * 0.1d);
        // Only the first layout after construction or setBeforeImage places the thumb, so later
        // passes keep any offset set since.
        if (this.pendingThumbLayout) {
            this.pendingThumbLayout = false;
            this.setHighThumb(((float) (bottom - top)) * this.initialRatio);
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    public void setHighThumb(float sliderHeight) {
        this.slider.setHighOfThumb(sliderHeight);
    }

    public static final int DEFAULT_VALUE = 0;
}
