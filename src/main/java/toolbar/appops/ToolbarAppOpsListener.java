/*
 * Refreshes the toolbar service's torch notification when the notification-posting app op changes
 * while notifications are enabled.
 */
package toolbar.appops;

import android.app.AppOpsManager;

import java.util.Objects;

import ora.lib.toolbar.service.ToolbarService;

public final class ToolbarAppOpsListener implements AppOpsManager.OnOpChangedListener {

    public final ToolbarService toolbarService;

    public ToolbarAppOpsListener(ToolbarService toolbarService) {
        this.toolbarService = toolbarService;
    }

    @Override
    public final void onOpChanged(final String op, final String packageName) {
        ToolbarService.logger.debug("==> onOpChanged, op: " + op + ", packageName: " + packageName);
        // Objects.equals tolerates a null op; changes to any other op are only logged.
        if (Objects.equals(op, "android:post_notification") && toolbarService.getNotificationManager().areNotificationsEnabled()) {
            toolbarService.updateTorchNotification();
        }
    }


}
