/*
 * Holds process-wide state for the usage-access check: the application context, a cached uid for
 * this app, the time of the last permission check and its result. It also wraps the
 * UsageStatsManager. ForegroundAppMonitor creates the single instance and reads and writes these
 * static fields.
 */
package foregroundapp;

import android.annotation.SuppressLint;
import android.app.usage.UsageStatsManager;
import android.content.Context;

import logging.Logger2;

public final class AppUsageController {
    public static final Logger2 LOG = new Logger2("AppUsageController");
    @SuppressLint("StaticFieldLeak")
    public static AppUsageController instance;
    public static Context appContext;
    /**
     * Compared against SystemClock.elapsedRealtime in milliseconds to limit how often the
     * permission is rechecked.
     */
    public static long lastCheckTime = 0;
    public static boolean hasUsageAccess = false;
    /**
     * -1 means the uid has not been resolved yet. It stays -1 after a failed lookup, so the lookup
     * is retried at the next check.
     */
    public static int uid = -1;
    public final UsageStatsManager usageStatsManager;

    public AppUsageController(Context context) {
        AppUsageController.appContext = context.getApplicationContext();
        this.usageStatsManager = (UsageStatsManager) context.getSystemService("usagestats");
    }
}
