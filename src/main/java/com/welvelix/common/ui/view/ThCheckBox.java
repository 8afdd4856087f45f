/*
 * Provides a two-state image checkbox. The constructor resolves the checked and unchecked tint
 * colors from attributes or defaults, and setChecked stores the flag, picks the checked or
 * unchecked vector drawable and tints it.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Checkbox shown as an image.
 */
public class ThCheckBox extends AppCompatImageView {

    public boolean checked = false;
    public int checkedColor;
    public int uncheckedColor = Color.LTGRAY;

    public ThCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (attrs == null) {
            checkedColor = ContextCompat.getColor(context, R.color.th_primary);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ThCheckBox, 0, 0);
            // Index 1 of the styleable array gives checkedColor and index 0 uncheckedColor; the
            // array is recycled only after both reads.
            checkedColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.th_primary));
            uncheckedColor = typedArray.getColor(0, uncheckedColor);
            typedArray.recycle();
        }
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        // The enabled-based tint survives only for the checked image, because the unchecked branch
        // overrides it, so an unchecked box gets uncheckedColor whether enabled or not.
        if (isEnabled()) {
            setColorFilter(checkedColor);
        } else {
            setColorFilter(uncheckedColor);
        }
        if (checked) {
            setImageResource(R.drawable.th_ic_vector_checked);
        } else {
            setImageResource(R.drawable.th_ic_vector_unchecked);
            setColorFilter(uncheckedColor);
        }
    }
}
