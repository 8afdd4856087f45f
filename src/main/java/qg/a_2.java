package qg;

import android.content.Context;

import indicator.LineIndicator;

/**
 * The line under the selected tab, under its short name.
 */
public class a_2 extends LineIndicator {
    public a_2(Context context) {
        super(context);
    }
}
