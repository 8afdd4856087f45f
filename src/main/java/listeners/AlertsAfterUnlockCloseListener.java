/*
 * Closes the break-in alerts screen shown after unlocking when the bound view is clicked.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;

public final class AlertsAfterUnlockCloseListener implements View.OnClickListener {
    public final BreakInAlertsAfterUnlockActivity activity;

    public AlertsAfterUnlockCloseListener(BreakInAlertsAfterUnlockActivity breakInAlertsAfterUnlockActivity) {
        this.activity = breakInAlertsAfterUnlockActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity finishes without setting any result.
        this.activity.finish();
    }
}
