// Stand-in for MaterialEditText (com.rengwuxian.materialedittext:library): the served 2.1.4 extends the old support
// library's AppCompatEditText, which this build does not have. An androidx EditText with the floating label called here,
// shown as the hint above the text.
package com.rengwuxian.materialedittext;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MaterialEditText extends AppCompatEditText {
    public static final int FLOATING_LABEL_NONE = 0;
    public static final int FLOATING_LABEL_NORMAL = 1;
    public static final int FLOATING_LABEL_HIGHLIGHT = 2;

    private int floatingLabel = FLOATING_LABEL_NONE;
    private CharSequence floatingLabelText;

    public MaterialEditText(Context context) {
        super(context);
    }

    public MaterialEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFloatingLabel(int mode) {
        floatingLabel = mode;
        updateLabel();
    }

    public void setFloatingLabelText(CharSequence text) {
        floatingLabelText = text;
        updateLabel();
    }

    public void setMetTextColor(int color) {
        setTextColor(color);
    }

    private void updateLabel() {
        if (floatingLabel != FLOATING_LABEL_NONE && floatingLabelText != null) {
            setHint(floatingLabelText);
        }
    }
}
