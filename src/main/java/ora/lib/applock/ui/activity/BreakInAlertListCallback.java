/*
 * Keeps the break-in alert list's toolbar in step with the adapter's current selection. It sets
 * the selected-count text and the delete button's tint and clickability, and sets the select-all
 * checkbox state from how many items are selected.
 */
package ora.lib.applock.ui.activity;

import android.graphics.Color;

import util.IoUtils;

import java.util.HashMap;

import phone.master.clean.battery.antivirus.ora.R;

import adapters.BreakInAlertAdapter.SelectionListener;

public final class BreakInAlertListCallback implements SelectionListener.Callback {
    public final BreakInAlertListActivity activity;

    public BreakInAlertListCallback(BreakInAlertListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void updateSelection(HashMap hashMap) {
        // An empty selection clears the count text and tints the delete button with the activity's
        // background colour, so it looks and acts disabled.
        if (IoUtils.isEmpty(hashMap)) {
            activity.selectedCountText.setText("");
            activity.deleteButton.setColorFilter(BreakInAlertListActivity.BACKGROUND_COLOR);
            activity.deleteButton.setClickable(false);
        } else {
            activity.deleteButton.setColorFilter(Color.BLACK);
            activity.deleteButton.setClickable(true);
            activity.selectedCountText.setText(activity.getString(R.string.title_selected_count, hashMap.size()));
        }
        // Example: 3 of 3 items selected gives state 1, and 1 of 3 gives state 2. With an empty
        // list, 0 equals 0, so the state is 1.
        if (hashMap.size() == activity.alertAdapter.getItemCount()) {
            activity.selectAllCheckBox.setCheckState(1);
        } else {
            activity.selectAllCheckBox.setCheckState(2);
        }
    }

}
