package usage;

import android.app.usage.UsageStats;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger2;

import usagemodel.UsageResult;

/**
 * Turns usage stats into the app diary's usage of a period: foreground time per launchable app
 * (this app left out), most used first.
 */
public final class UsageStatsHelper {
    public static final Logger2 logger = new Logger2("UsageStatsHelper");
    private static volatile UsageStatsHelper instance;

    public final Context context;

    private UsageStatsHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static UsageStatsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (UsageStatsHelper.class) {
                if (instance == null) {
                    instance = new UsageStatsHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Adds the stats to the result: the stats of one app (there may be several per app, one per
     * interval) are summed; apps with no foreground time or no launcher entry are left out.
     */
    public static void collect(Context context, UsageResult result, List<UsageStats> stats) {
        if (stats == null) {
            return;
        }
        PackageManager packageManager = context.getPackageManager();
        Map<String, UsageResult.AppUsage> byPackage = new HashMap<>();
        for (UsageResult.AppUsage app : result.apps) {
            byPackage.put(app.packageName, app);
        }
        for (UsageStats usageStats : stats) {
            String packageName = usageStats.getPackageName();
            long time = usageStats.getTotalTimeInForeground();
            if (time <= 0 || packageName == null || packageName.equals(context.getPackageName())
                    || packageManager.getLaunchIntentForPackage(packageName) == null) {
                continue;
            }
            UsageResult.AppUsage app = byPackage.get(packageName);
            if (app == null) {
                app = new UsageResult.AppUsage(packageName, getAppName(packageManager, packageName));
                byPackage.put(packageName, app);
                result.apps.add(app);
            }
            app.usageTime += time;
            app.lastTimeUsed = Math.max(app.lastTimeUsed, usageStats.getLastTimeUsed());
            result.totalUsageTime += time;
        }
        result.apps.sort((a, b) -> Long.compare(b.usageTime, a.usageTime));
    }

    private static String getAppName(PackageManager packageManager, String packageName) {
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
