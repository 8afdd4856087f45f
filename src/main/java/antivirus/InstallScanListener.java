/*
 * Decides whether a newly installed or replaced package should be scanned. Removals never ask for
 * a scan. The check skips packages whose installer is the Google Play store package
 * "com.android.vending". For any other installer, a SuspiciousAppReminder built for the package
 * decides through shouldRemind. If the installer lookup throws, the error is logged and reported,
 * and the package is treated as not from Play.
 */
package antivirus;

import app.notification.ReminderManager;

import android.content.Context;
import android.text.TextUtils;

import app.notification.reminder.SuspiciousAppReminder;

import app.util.AppUtils;

import logging.ErrorReporter;
import logging.Logger2;

import app.install.AppInstallMonitor;

public final class InstallScanListener implements AppInstallMonitor.Listener {
    public static final Logger2 LOG = Logger2.forClass(InstallScanListener.class);

    @Override
    public final boolean onAppReplaced(Context context, String packageName) {
        LOG.debug("==> onAppReplaced, packageName: " + packageName);
        return shouldScanPackage(context, packageName);
    }

    @Override
    public final boolean onAppRemoved(Context context, String packageName, boolean isCoreApp) {
        // A removed package has nothing left to scan, so removal always answers false.
        return false;
    }

    @Override
    public final boolean onAppInstalled(Context context, String packageName) {
        LOG.debug("==> onAppInstalled, packageName: " + packageName);
        return shouldScanPackage(context, packageName);
    }

    /**
     * Returns true only when three things hold: the installer is not Play, the package name is
     * non-empty and the reminder says to remind. Every other path returns false.
     */
    public static boolean shouldScanPackage(Context context, String packageName) {
        Logger2 appUtilsLog = AppUtils.LOG;
        boolean z = false;
        boolean installedByGooglePlay;
        try {
            // The comparison is case-insensitive. A null installer name, as the package manager
            // can give for sideloaded apps, makes equalsIgnoreCase return false, so such apps fall
            // through to the reminder check.
            installedByGooglePlay = "com.android.vending"
                    .equalsIgnoreCase(context.getPackageManager().getInstallerPackageName(packageName));
        } catch (Exception e) {
            AppUtils.LOG.error("Fail to get installer package name: " + e, null);
            ErrorReporter.getInstance().reportException(e);
            installedByGooglePlay = false;
        }
        if (installedByGooglePlay) {
            LOG.debug("App package is installed by GP, package: " + packageName);
        } else {
            ReminderManager reminderManager = ReminderManager.getInstance(context);
            // A null or empty name returns false without building a reminder for it.
            if (TextUtils.isEmpty(packageName)) {
                ReminderManager.logger.debug("package is null");
            } else {
                SuspiciousAppReminder reminder = new SuspiciousAppReminder(reminderManager.context, packageName);
                if (reminder.shouldRemind()) {
                    z = true;
                }
            }
        }
        return z;
    }
}
