package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.velvotra.core.AdsFlashButton;

/**
 * The flashing button (a light band sweeping over it) under the name the upgrade and guide
 * screens use.
 */
public class FlashButton extends AdsFlashButton {
    public FlashButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
