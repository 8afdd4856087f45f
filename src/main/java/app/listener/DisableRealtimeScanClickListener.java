/*
 * On click, builds a dropdown popup anchored at the activity's more button with a single Disable
 * action; choosing it shows a DisableAntivirusConfirmDialog. A new popup and item list are built
 * on each click, and nothing is kept between clicks.
 */
package app.listener;

import android.view.View;

import antivirus.dialog.DisableAntivirusConfirmDialog;
import app.util.ui.ActionPopup;

import java.util.ArrayList;

import ora.lib.antivirus.ui.activity.RealtimeVirusDetectedActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class DisableRealtimeScanClickListener implements View.OnClickListener {

    public final RealtimeVirusDetectedActivity activity;

    public DisableRealtimeScanClickListener(RealtimeVirusDetectedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ArrayList<ActionPopup.ActionItem> items = new ArrayList<>(1);
        // Action id 1 is the value onItemClick checks below, so the two must change together.
        items.add(new ActionPopup.ActionItem(1, activity.getString(R.string.disable)));

        ActionPopup popup = new ActionPopup(activity, activity.moreButton);
        popup.useDropdownMenu = true;
        popup.items = items;
        popup.listener = new ActionPopup.ActionListener() {
            @Override
            public final void onItemClick(ActionPopup.ActionItem item) {
                if (item.id == 1) {
                    DisableAntivirusConfirmDialog dialogFragment = new DisableAntivirusConfirmDialog();
                    // The string is the tag the dialog is shown under.
                    dialogFragment.showSafely(activity, "ConfirmDisableRealtimeScanDialogFragment");
                }
            }
        };
        popup.show();
    }
}
