/*
 * An image view implementing Checkable that switches between two drawables taken from its XML
 * attributes. setChecked and toggle both update the flag and the shown drawable together.
 */
package ora.lib.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageView;

import ora.lib.R;

public class ImageCheckBox extends AppCompatImageView implements Checkable {

    /**
     * Starts false, but the constructor sets no drawable for it, so the XML's own image shows
     * until the first setChecked or toggle.
     */
    public boolean checked = false;
    public Drawable checkedDrawable;
    public Drawable uncheckedDrawable;

    public ImageCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, 0);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageCheckBox);
            // Index 0 is the checked image and index 1 the unchecked one, following the styleable
            // order. An absent attribute gives null, and setImageDrawable(null) then clears the
            // image.
            checkedDrawable = a.getDrawable(0);
            uncheckedDrawable = a.getDrawable(1);
            a.recycle();
        }
    }

    @Override
    public final boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        if (checked) {
            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(uncheckedDrawable);
        }
    }

    @Override
    public final void toggle() {
        this.checked = !checked;
        if (checked) {
            setImageDrawable(checkedDrawable);
        } else {
            setImageDrawable(uncheckedDrawable);
        }
    }
}
