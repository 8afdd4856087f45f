package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A row with an on/off switch (see ToggleItem), with the listener type the toolbar settings name.
 */
public class SwitchItemView extends ToggleItem {

    public interface ToggleButtonClickListener extends ToggleItem.ToggleButtonClickListener {
    }

    public SwitchItemView(String title, Context context, boolean checked, int id) {
        super(title, context, checked, id);
    }
}
