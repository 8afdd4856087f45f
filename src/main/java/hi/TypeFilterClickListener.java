package hi;

import android.view.View;
import android.widget.LinearLayout;

import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import si.FilterOptionListener;

/**
 * Opens the file-type filter popup of the big-files screen.
 */
public final class TypeFilterClickListener implements View.OnClickListener {
    public final ScanElviFenActivity activity;
    public final View arrow;
    public final LinearLayout layout;
    public final int mode;

    public TypeFilterClickListener(ScanElviFenActivity activity, View arrow, LinearLayout layout, int mode) {
        this.activity = activity;
        this.arrow = arrow;
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPopup(0, 1, activity.typeOptions, activity.typeFilter, arrow, layout, new FilterOptionListener(activity, 1));
    }
}
