package app.ads;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.PowerManager;
import android.os.Process;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import logging.Logger2;

/**
 * Opens the system screens where the user grants the app's special permissions (overlay, usage
 * access, all files access, battery optimization, notifications, app details) and reads their
 * states. A state is 1 granted, 0 not granted, -1 unknown. The permission types the guides use:
 * 5 notification access, 8 auto start, 9 ignore battery optimization, 15 all files access.
 */
public final class ActivityStarter {
    public static final Logger2 LOG = Logger2.create(ActivityStarter.class);

    private ActivityStarter() {
    }

    private static boolean startSafely(Activity activity, Intent intent, int requestCode) {
        if (activity == null) {
            return false;
        }
        try {
            if (requestCode > 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            LOG.error("Cannot open " + intent.getAction(), e);
            return false;
        }
    }

    private static Uri packageUri(Context context) {
        return Uri.parse("package:" + context.getPackageName());
    }

    /**
     * Opens the usage access settings.
     */
    public static void start(Activity activity, int requestCode, boolean fromApp) {
        startSafely(activity, new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS), requestCode);
    }

    public static void start(Activity activity) {
        start(activity, 0, true);
    }

    /**
     * Opens the all files access screen of this app (Android 11 and above); throws when it cannot
     * be opened, so the caller can fall back to the general screen.
     */
    public static void startManageAllFilesSettings(Activity activity, int requestCode, boolean fromApp) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, packageUri(activity));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, boolean fromApp) {
        startManageAllFilesSettings(activity, requestCode, fromApp);
    }

    public static void requestAllFilesAccess(Activity activity, int requestCode, boolean fromApp) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        try {
            startManageAllFilesSettings(activity, requestCode, fromApp);
        } catch (Exception e) {
            LOG.error(null, e);
            startSafely(activity, new Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION), requestCode);
        }
    }

    public static void openOverlayPermission(Activity activity, boolean fromApp) {
        if (!startSafely(activity, new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, packageUri(activity)), 0)) {
            openAppDetails(activity, 0, fromApp);
        }
    }

    public static void requestFloatWindowPermission(Activity activity, boolean fromApp) {
        openOverlayPermission(activity, fromApp);
    }

    /**
     * The request of permission type 8 (usage access): opens the usage access settings.
     */
    public static void openAutoStart(Activity activity, int requestCode, boolean fromApp) {
        start(activity, requestCode, fromApp);
    }

    public static void openAppDetails(Activity activity, int requestCode, boolean fromApp) {
        startSafely(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(activity)), requestCode);
    }

    public static void openBatteryOptimization(Activity activity) {
        startSafely(activity, new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS), 0);
    }

    /**
     * Asks the system to let this app ignore battery optimization.
     */
    @android.annotation.SuppressLint("BatteryLife")
    public static void requestIgnoreBatteryOptimization(Activity activity, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, packageUri(activity));
        if (!startSafely(activity, intent, requestCode)) {
            openBatteryOptimization(activity);
        }
    }

    public static void requestIgnoreBatteryOptimizations(Activity activity, int requestCode) {
        requestIgnoreBatteryOptimization(activity, requestCode);
    }

    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        if (!startSafely(activity, intent, 0)) {
            openAppDetails(activity, 0, true);
        }
    }

    public static boolean isIgnoringBatteryOptimizations(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        return powerManager != null && powerManager.isIgnoringBatteryOptimizations(context.getPackageName());
    }

    public static int getUsageAccessState(Context context) {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return -1;
        }
        try {
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
            return mode == AppOpsManager.MODE_ALLOWED ? 1 : 0;
        } catch (Exception e) {
            LOG.error(null, e);
            return -1;
        }
    }

    /**
     * Whether usage access is granted.
     */
    public static boolean isGranted(Context context) {
        return getUsageAccessState(context) == 1;
    }

    /**
     * Notification access (type 5).
     */
    public static int getType5Status(Context context) {
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName()) ? 1 : 0;
    }

    /**
     * Usage access (type 8).
     */
    public static int getType8Status(Context context) {
        return getUsageAccessState(context);
    }

    /**
     * Ignore battery optimization (type 9).
     */
    public static int getType9Status(Context context) {
        return isIgnoringBatteryOptimizations(context) ? 1 : 0;
    }

    /**
     * All files access (type 15) exists from Android 11.
     */
    public static boolean isType15Available() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static int getType15Status() {
        if (!isType15Available()) {
            return -1;
        }
        return Environment.isExternalStorageManager() ? 1 : 0;
    }
}
