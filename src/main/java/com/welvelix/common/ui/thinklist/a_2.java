package com.welvelix.common.ui.thinklist;

import android.content.Context;

/**
 * A row with an on/off switch (see ToggleItem), with the listener type c_2 the settings screens name.
 */
public class a_2 extends ToggleItem {

    public interface c_2 extends ToggleItem.ToggleButtonClickListener {
    }

    public a_2(String title, Context context, boolean checked, int id) {
        super(title, context, checked, id);
    }
}
