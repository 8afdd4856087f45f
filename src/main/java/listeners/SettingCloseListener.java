/*
 * Closes the break-in alert settings screen when the bound view is clicked.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertSettingActivity;

public final class SettingCloseListener implements View.OnClickListener {
    public final BreakInAlertSettingActivity activity;

    public SettingCloseListener(BreakInAlertSettingActivity breakInAlertSettingActivity) {
        this.activity = breakInAlertSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity finishes without setting any result.
        this.activity.finish();
    }
}
