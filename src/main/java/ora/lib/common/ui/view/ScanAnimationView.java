/*
 * Scan effect made of two stacked images. The background shows above a horizontal scan line, the
 * foreground shows below it, and a scan-line drawable is painted from the line downward. The line
 * position is the int property "scan_line_y", exposed through SCAN_LINE_Y_PROPERTY so an animator
 * can drive the private getter and setter. Each set re-clips both images and redraws. The
 * constructor reads the images, inset ratio and line style from XML. onMeasure insets both images
 * by margins derived from insetRatio. cancelAnimators stops the two animator sets.
 */
package ora.lib.common.ui.view;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

public class ScanAnimationView extends FrameLayout {
    /**
     * Lets ObjectAnimator-style animators read and write the private scanLineY through its getter
     * and setter.
     */
    public static final Property<ScanAnimationView, Integer> SCAN_LINE_Y_PROPERTY = new Property<ScanAnimationView, Integer>(Integer.class, "scan_line_y") {

        @Override
        public Integer get(ScanAnimationView animationView) {
            return animationView.getScanLineY();
        }

        @Override
        public void set(ScanAnimationView animationView, Integer value) {
            animationView.setScanLineY(value);
        }
    };

    public ImageView bgImageView;
    public ImageView fgImageView;
    public Drawable scanLineDrawable;
    @DrawableRes
    public int bgImageResId;
    @DrawableRes
    public int fgImageResId;
    @DrawableRes
    public int bgImageResId2;
    @DrawableRes
    public int fgImageResId2;
    public float insetRatio;
    public int lineStyle = 0;
    public int scanLineY = 0;
    public AnimatorSet scanAnimatorSet;
    public AnimatorSet pulseAnimatorSet;

    public boolean scanning = false;

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray t = context.obtainStyledAttributes(attrs, ora.lib.R.styleable.ScanAnimationView);
        if (t != null) {
            bgImageResId = t.getResourceId(0, 0);
            fgImageResId = t.getResourceId(2, 0);
            // The first background and foreground images are required; a missing one throws
            // IllegalArgumentException.
            if (bgImageResId == 0 || fgImageResId == 0) {
                throw new IllegalArgumentException("ScanAnimationView missing image resource");
            }
            bgImageResId2 = t.getResourceId(1, 0);
            fgImageResId2 = t.getResourceId(3, 0);
            // The second image pair is optional but must come as both or neither.
            if (fgImageResId2 == 0 && bgImageResId2 != 0) {
                throw new IllegalArgumentException("ScanAnimationView missing sav_image_fg_02");
            } else if (fgImageResId2 != 0 && bgImageResId2 == 0) {
                throw new IllegalArgumentException("ScanAnimationView missing sav_image_bg_02");
            } else {
                // Defaults are an inset ratio of 0.7 and line style 0.
                insetRatio = t.getFloat(4, 0.7F);
                lineStyle = t.getInt(5, 0);
                t.recycle();
            }
        }
        final View view = LayoutInflater.from(context).inflate(R.layout.view_scan_animation, this);
        bgImageView = view.findViewById(R.id.iv_bg);
        fgImageView = view.findViewById(R.id.iv_fg);

        bgImageView.setImageResource(bgImageResId);
        fgImageView.setImageResource(fgImageResId);

        switch (lineStyle) {
            // Any lineStyle other than 1 or 2 uses the default scan line.
            default:
                scanLineDrawable = ContextCompat.getDrawable(context, R.drawable.img_scan_anim_line);
                break;
            case 1:
                scanLineDrawable = ContextCompat.getDrawable(context, R.drawable.img_vector_scanline_white);
                break;
            case 2:
                scanLineDrawable = ContextCompat.getDrawable(context, R.drawable.img_vector_scanline_green);
                break;
        }
        // A FrameLayout skips onDraw by default; clearing this flag lets onDraw paint the scan
        // line.
        this.setWillNotDraw(false);
    }

    private int getScanLineY() {
        return scanLineY;
    }

    private void setScanLineY(int s) {
        scanLineY = s;
        invalidate();

        // Background shows above the scan line, foreground below it
        Rect newBgRect = new Rect();
        newBgRect.left = 0;
        newBgRect.top = 0;
        newBgRect.right = bgImageView.getWidth();
        // scanLineY is in this view's coordinates, and subtracting the child's top converts it to
        // child coordinates. With an image top of 40 and scanLineY 100, the background shows rows
        // 0–60 and the foreground shows from row 60 down.
        newBgRect.bottom = scanLineY - bgImageView.getTop();
        bgImageView.setClipBounds(newBgRect);

        Rect newFgRect = new Rect();
        newFgRect.left = 0;
        newFgRect.top = scanLineY - fgImageView.getTop();
        newFgRect.right = fgImageView.getWidth();
        newFgRect.bottom = fgImageView.getHeight();
        fgImageView.setClipBounds(newFgRect);
    }

    public final void cancelAnimators() {
        if (scanAnimatorSet != null) {
            scanAnimatorSet.cancel();
            // Cancelled sets are cleared, so repeated calls do nothing more.
            scanAnimatorSet = null;
        }
        if (pulseAnimatorSet != null) {
            pulseAnimatorSet.cancel();
            pulseAnimatorSet = null;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Stretched from the scan line to the bottom of the view. Because a ViewGroup runs onDraw
        // before drawing its children, the images are painted over the line.
        scanLineDrawable.setBounds(0, scanLineY, getWidth(), getHeight());
        scanLineDrawable.draw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = getMeasuredWidth();
        // With width 300 and insetRatio 0.7, each margin is 300·0.3·0.5 = 45px, leaving 210px for
        // each image.
        int space = (int) (measuredWidth * (1.0F - insetRatio) * 0.5D);
        ((ViewGroup.MarginLayoutParams) this.bgImageView.getLayoutParams()).setMargins(space, space, space, space);
        ((ViewGroup.MarginLayoutParams) this.fgImageView.getLayoutParams()).setMargins(space, space, space, space);
        // Measures a second time so the children are measured with the new margins; the first pass
        // only supplied the width.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
