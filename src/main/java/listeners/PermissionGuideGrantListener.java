/*
 * Handles the grant button of the break-in alert permission guide. If the required permissions are
 * already held, the guide completes at once. Otherwise it asks for them and completes only when
 * the callback reports a grant.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;

import breakin.BreakInAlertHelper;

public final class PermissionGuideGrantListener implements View.OnClickListener {
    public final BreakInAlertPermissionGuideActivity activity;

    public PermissionGuideGrantListener(BreakInAlertPermissionGuideActivity breakInAlertPermissionGuideActivity) {
        this.activity = breakInAlertPermissionGuideActivity;
    }

    @Override
    public final void onClick(View view) {
        BreakInAlertPermissionGuideActivity breakInAlertPermissionGuideActivity = this.activity;
        if (breakInAlertPermissionGuideActivity.permissionGuideHelper.hasPermissions(breakInAlertPermissionGuideActivity.requiredPermissions)) {
            BreakInAlertPermissionGuideActivity.completeGuide(this.activity);
            return;
        }
        // A denied request leaves the guide open, so the button can be pressed again.
        this.activity.permissionGuideHelper.requestPermissions(this.activity.requiredPermissions, new BreakInAlertHelper.Callback() {
            @Override
            public final void onResult(boolean granted) {
                if (granted) {
                    BreakInAlertPermissionGuideActivity.completeGuide(PermissionGuideGrantListener.this.activity);
                }
            }
        });
        // Set only on the request path, not when the permissions were already held.
        this.activity.passLockForNextStop = true;
    }
}
