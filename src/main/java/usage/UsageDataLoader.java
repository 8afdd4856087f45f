package usage;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Reads the usage stats of the recent-app screen: launches per app and foreground time per app in
 * a period. The usage records of the screen-time chart are built by the screen-time runnable.
 * The period types are those of StatDurationText: 1 last hour, 2 today, 3 last 24 hours, 4 last 7
 * days, 5 last 30 days.
 */
public final class UsageDataLoader {
    /**
     * Ranges shorter than this are read from the raw events, longer ones from the daily stats.
     */
    public static final long EVENTS_RANGE_LIMIT = 259200000L;

    public final Context context;
    private Set<String> excludedPackages;

    public UsageDataLoader(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * The start and end time (ms) of a period type; an unknown type means today.
     */
    public static Pair<Long, Long> getTimeRange(int periodType) {
        long now = System.currentTimeMillis();
        long start;
        switch (periodType) {
            case 1:
                start = now - 3600000L;
                break;
            case 3:
                start = now - 86400000L;
                break;
            case 4:
                start = now - 7 * 86400000L;
                break;
            case 5:
                start = now - 30 * 86400000L;
                break;
            default: {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(now);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                start = calendar.getTimeInMillis();
                break;
            }
        }
        return new Pair<>(start, now);
    }

    /**
     * This app, the system UI and the home screens are left out of every list.
     */
    public synchronized boolean isExcludedPackage(String packageName) {
        if (packageName == null) {
            return true;
        }
        if (excludedPackages == null) {
            Set<String> set = new HashSet<>();
            set.add(context.getPackageName());
            set.add("android");
            set.add("com.android.systemui");
            Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
            List<ResolveInfo> homes = context.getPackageManager().queryIntentActivities(home, 0);
            if (homes != null) {
                for (ResolveInfo info : homes) {
                    if (info.activityInfo != null) {
                        set.add(info.activityInfo.packageName);
                    }
                }
            }
            excludedPackages = set;
        }
        return excludedPackages.contains(packageName);
    }

    /**
     * Launches per app between startTime and endTime: a foreground launch is the app coming to the
     * foreground after another app (event 1, MOVE_TO_FOREGROUND), a background launch is the app
     * starting a foreground service (event 19, FOREGROUND_SERVICE_START).
     */
    public List<AppLaunchInfo> loadAppLaunches(long startTime, long endTime) {
        Map<String, AppLaunchInfo> launches = new LinkedHashMap<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return new ArrayList<>();
        }
        UsageEvents events = usageStatsManager.queryEvents(startTime, endTime);
        String foregroundPackage = null;
        while (events != null && events.hasNextEvent()) {
            UsageEvents.Event event = new UsageEvents.Event();
            if (!events.getNextEvent(event)) {
                continue;
            }
            String packageName = event.getPackageName();
            int type = event.getEventType();
            if (type == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                boolean newLaunch = !packageName.equals(foregroundPackage);
                foregroundPackage = packageName;
                if (newLaunch && !isExcludedPackage(packageName)) {
                    getOrCreate(launches, packageName).foregroundCount++;
                }
            } else if (type == 19) {
                if (!isExcludedPackage(packageName)) {
                    getOrCreate(launches, packageName).backgroundCount++;
                }
            }
        }
        return new ArrayList<>(launches.values());
    }

    /**
     * Foreground time per app between startTime and endTime; apps with no foreground time are left
     * out.
     */
    public List<AppUsageItem> loadAppUsages(long startTime, long endTime) {
        Map<String, AppUsageItem> usages = new HashMap<>();
        UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        if (usageStatsManager == null) {
            return new ArrayList<>();
        }
        if (endTime - startTime < EVENTS_RANGE_LIMIT) {
            // From the raw events: each foreground stretch runs from a MOVE_TO_FOREGROUND to the
            // next MOVE_TO_BACKGROUND of the same app (or the end of the range).
            Map<String, Long> resumedAt = new HashMap<>();
            UsageEvents events = usageStatsManager.queryEvents(startTime, endTime);
            while (events != null && events.hasNextEvent()) {
                UsageEvents.Event event = new UsageEvents.Event();
                if (!events.getNextEvent(event) || isExcludedPackage(event.getPackageName())) {
                    continue;
                }
                String packageName = event.getPackageName();
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    if (!resumedAt.containsKey(packageName)) {
                        resumedAt.put(packageName, event.getTimeStamp());
                    }
                } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    Long resumed = resumedAt.remove(packageName);
                    if (resumed != null && event.getTimeStamp() > resumed) {
                        AppUsageItem item = usages.get(packageName);
                        if (item == null) {
                            item = createUsageItem(packageName);
                            usages.put(packageName, item);
                        }
                        item.usageTime += event.getTimeStamp() - resumed;
                    }
                }
            }
            long until = Math.min(endTime, System.currentTimeMillis());
            for (Map.Entry<String, Long> entry : resumedAt.entrySet()) {
                if (until > entry.getValue()) {
                    AppUsageItem item = usages.get(entry.getKey());
                    if (item == null) {
                        item = createUsageItem(entry.getKey());
                        usages.put(entry.getKey(), item);
                    }
                    item.usageTime += until - entry.getValue();
                }
            }
        } else {
            List<UsageStats> stats = usageStatsManager.queryUsageStats(UsageStatsManager.INTERVAL_DAILY, startTime, endTime);
            if (stats != null) {
                for (UsageStats usageStats : stats) {
                    String packageName = usageStats.getPackageName();
                    if (isExcludedPackage(packageName) || usageStats.getTotalTimeInForeground() <= 0) {
                        continue;
                    }
                    AppUsageItem item = usages.get(packageName);
                    if (item == null) {
                        item = createUsageItem(packageName);
                        usages.put(packageName, item);
                    }
                    item.usageTime += usageStats.getTotalTimeInForeground();
                }
            }
        }
        List<AppUsageItem> result = new ArrayList<>();
        for (AppUsageItem item : usages.values()) {
            if (item.usageTime > 0) {
                result.add(item);
            }
        }
        return result;
    }

    private AppLaunchInfo getOrCreate(Map<String, AppLaunchInfo> launches, String packageName) {
        AppLaunchInfo info = launches.get(packageName);
        if (info == null) {
            info = new AppLaunchInfo(packageName);
            info.appName = getAppName(packageName);
            launches.put(packageName, info);
        }
        return info;
    }

    private AppUsageItem createUsageItem(String packageName) {
        AppUsageItem item = new AppUsageItem(packageName);
        item.appName = getAppName(packageName);
        return item;
    }

    /**
     * The app's label, or its package name when it is not installed.
     */
    public String getAppName(String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            CharSequence label = packageManager.getApplicationLabel(info);
            return label == null ? packageName : label.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return packageName;
        }
    }
}
