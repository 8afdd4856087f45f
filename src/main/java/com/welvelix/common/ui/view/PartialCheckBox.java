/*
 * Shows a three-state checkbox as a tinted vector image. The constructor resolves the checked and
 * unchecked tint colors. setCheckState swaps the drawable and tint for a given state, and
 * setEnabled retints without touching the image.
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

public class PartialCheckBox extends AppCompatImageView {
    public int checkState = 2;
    public int checkedColor;
    public int uncheckedColor = Color.LTGRAY;

    public PartialCheckBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        if (attrs == null) {
            checkedColor = ContextCompat.getColor(context, R.color.th_primary);
        } else {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PartialCheckBox, 0, 0);
            // Index 1 of the styleable array supplies checkedColor and index 0 uncheckedColor,
            // each falling back to the same defaults as the attribute-less path.
            checkedColor = typedArray.getColor(1, ContextCompat.getColor(context, R.color.th_primary));
            uncheckedColor = typedArray.getColor(0, uncheckedColor);
            typedArray.recycle();
        }
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        // Tint is chosen by enabled state first, and case 2 then overrides it, so the unchecked
        // state always uses uncheckedColor while states 1 and 3 follow isEnabled.
        if (isEnabled()) {
            setColorFilter(checkedColor);
        } else {
            setColorFilter(uncheckedColor);
        }
        this.checkState = checkState;
        // 1: checked, 2: unchecked, 3: partially checked
        switch (checkState) {
            case 1:
                setImageResource(R.drawable.th_ic_vector_checked);
                break;
            case 2:
                setImageResource(R.drawable.th_ic_vector_unchecked);
                setColorFilter(uncheckedColor);
                break;
            case 3:
                setImageResource(R.drawable.th_ic_vector_partial_checked);

                break;
            // Any other value is still stored and tinted but keeps the previous drawable; for
            // example, 0 while enabled leaves the old image tinted with checkedColor.
            default:
                break;
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Retints only; neither the drawable nor checkState changes.
        if (enabled) {
            setColorFilter(checkedColor);
        } else {
            setColorFilter(uncheckedColor);
        }
    }
}
