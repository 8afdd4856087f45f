package telsara;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import logging.Logger2;

/**
 * Helpers for showing cleaned notifications: the app they came from.
 */
public final class NotificationSummaryUtils {
    public static final Logger2 logger = Logger2.forClass(NotificationSummaryUtils.class);

    private NotificationSummaryUtils() {
    }

    /**
     * The label of an installed app, or the package name when it is not installed.
     */
    public static String getAppLabel(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence label = pm.getApplicationLabel(info);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            logger.debug("App not installed: " + packageName);
            return packageName;
        }
    }
}
