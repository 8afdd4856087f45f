/*
 * Closes the break-in alert permission guide screen when the bound view is clicked.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

public final class PermissionGuideCloseListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public PermissionGuideCloseListener(BreakInAlertPermissionGuideActivity breakInAlertPermissionGuideActivity) {
        this.activity = breakInAlertPermissionGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        // The guide is left without calling completeGuide.
        this.activity.finish();
    }
}
