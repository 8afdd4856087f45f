/*
 * Button that switches between two configured looks, selected and normal, each with its own text
 * color, typeface style and background. setIsSelected applies the matching set, so those fields
 * must be assigned before it is called; unset ones hold 0 or null.
 */
package ui;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

public final class SelectableButton extends AppCompatButton {

    public boolean selected = false;

    public @ColorInt int normalTextColor, selectedTextColor;

    public int normalTypefaceStyle, selectedTypefaceStyle;

    public Drawable normalBackground, selectedBackground;

    /**
     * The position argument is ignored, and no attribute set or style is passed.
     */
    public SelectableButton(Context context, int position) {
        super(context, null, 0);
    }

    public boolean getIsSelected() {
        return selected;
    }

    public void setIsSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            setTextColor(selectedTextColor);
            // The selected look keeps the current typeface and applies the style on top of it.
            setTypeface(getTypeface(), selectedTypefaceStyle);
            setBackground(selectedBackground);
        } else {
            setTextColor(normalTextColor);
            // Rebuilding the typeface with the normal style first lets a bold face return to
            // plain; with style 0, setTypeface(tf, style) alone would keep the current bold face.
            setTypeface(Typeface.create(getTypeface(), normalTypefaceStyle), normalTypefaceStyle);
            setBackground(normalBackground);
        }
    }

    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
    }

}
