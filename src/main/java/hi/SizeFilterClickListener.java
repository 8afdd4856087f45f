package hi;

import android.view.View;
import android.widget.LinearLayout;

import ora.lib.elvifen.ui.activity.ScanElviFenActivity;
import phone.master.clean.battery.antivirus.ora.R;
import si.FilterOptionListener;

/**
 * Opens the size filter popup of the big-files screen.
 */
public final class SizeFilterClickListener implements View.OnClickListener {
    public final ScanElviFenActivity activity;
    public final View arrow;
    public final LinearLayout layout;
    public final int mode;

    public SizeFilterClickListener(ScanElviFenActivity activity, View arrow, LinearLayout layout, int mode) {
        this.activity = activity;
        this.arrow = arrow;
        this.layout = layout;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        activity.showFilterPopup(R.string.size, 2, activity.sizeOptions, activity.sizeFilter, arrow, layout, new FilterOptionListener(activity, 2));
    }
}
