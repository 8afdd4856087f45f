package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A row with an on/off switch (see ToggleItem), with the listener types the developer screens name.
 */
public class ThinkToggleItem extends ToggleItem {

    public interface ToggleButtonClickListener extends ToggleItem.ToggleButtonClickListener {
    }

    public interface OnToggleButtonClickListener extends ToggleItem.ToggleButtonClickListener {
    }

    public ThinkToggleItem(String title, Context context, boolean checked, int id) {
        super(title, context, checked, id);
    }
}
