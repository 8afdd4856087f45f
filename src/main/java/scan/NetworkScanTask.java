package scan;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.util.SparseArray;

import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import logging.Logger2;
import model.AppTrafficSummary;
import model.TrafficUsage;
import trafficmodel.AppTrafficInfo;

/**
 * Reads the device's data usage from NetworkStatsManager (usage access is needed) for one period:
 * statsType 0 this month and 1 the last thirty days, both by day, 2 the last twenty-four hours by
 * hour. The result pairs the per-period mobile and Wi-Fi totals with the per-app use.
 */
public final class NetworkScanTask extends AsyncTask<Void, Void, Pair<List<TrafficUsage>, AppTrafficSummary>> {
    public static final Logger2 LOG = Logger2.create(NetworkScanTask.class);
    public static final int STATS_THIS_MONTH = 0;
    public static final int STATS_THIRTY_DAYS = 1;
    public static final int STATS_TWENTY_FOUR_HOURS = 2;

    public interface NetworkPresenterCallback {
        void onScanStart(String taskId);

        void onComplete(Pair<List<TrafficUsage>, AppTrafficSummary> result);
    }

    public final Context context;
    public final int statsType;
    public final String taskId;
    public NetworkPresenterCallback callback;

    public NetworkScanTask(Context context, int statsType) {
        this.context = context.getApplicationContext();
        this.statsType = statsType;
        this.taskId = "NetworkScanTask-" + System.currentTimeMillis();
    }

    @Override
    protected void onPreExecute() {
        if (callback != null) {
            callback.onScanStart(taskId);
        }
    }

    @Override
    protected Pair<List<TrafficUsage>, AppTrafficSummary> doInBackground(Void... voids) {
        NetworkStatsManager statsManager = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
        if (statsManager == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        List<long[]> periods = buildPeriods(statsType, now);
        try {
            List<TrafficUsage> usages = new ArrayList<>();
            for (long[] period : periods) {
                if (isCancelled()) {
                    return null;
                }
                long mobile = queryDeviceBytes(statsManager, ConnectivityManager.TYPE_MOBILE, period[0], period[1]);
                long wifi = queryDeviceBytes(statsManager, ConnectivityManager.TYPE_WIFI, period[0], period[1]);
                usages.add(new TrafficUsage(period[0], mobile, wifi));
            }
            long start = periods.get(0)[0];
            return new Pair<>(usages, queryApps(statsManager, start, now));
        } catch (Exception e) {
            // No usage access, or the service failed.
            LOG.error("==> query network stats failed", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Pair<List<TrafficUsage>, AppTrafficSummary> result) {
        if (callback != null) {
            callback.onComplete(result);
        }
    }

    /**
     * The [start, end) periods of a stats type, oldest first; the last ends now.
     */
    public static List<long[]> buildPeriods(int statsType, long now) {
        List<long[]> periods = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        int field;
        int count;
        if (statsType == STATS_TWENTY_FOUR_HOURS) {
            field = Calendar.HOUR_OF_DAY;
            count = 24;
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            field = Calendar.DAY_OF_YEAR;
            count = statsType == STATS_THIS_MONTH ? calendar.get(Calendar.DAY_OF_MONTH) : 30;
        }
        calendar.add(field, -(count - 1));
        for (int i = 0; i < count; i++) {
            long begin = calendar.getTimeInMillis();
            calendar.add(field, 1);
            periods.add(new long[]{begin, Math.min(calendar.getTimeInMillis(), now)});
        }
        return periods;
    }

    private static long queryDeviceBytes(NetworkStatsManager statsManager, int networkType, long start, long end) throws Exception {
        NetworkStats.Bucket bucket = statsManager.querySummaryForDevice(networkType, null, start, end);
        return bucket == null ? 0 : bucket.getRxBytes() + bucket.getTxBytes();
    }

    private AppTrafficSummary queryApps(NetworkStatsManager statsManager, long start, long end) throws Exception {
        SparseArray<AppTrafficInfo> byUid = new SparseArray<>();
        collect(statsManager, ConnectivityManager.TYPE_MOBILE, start, end, byUid);
        collect(statsManager, ConnectivityManager.TYPE_WIFI, start, end, byUid);
        PackageManager packageManager = context.getPackageManager();
        List<AppTrafficInfo> apps = new ArrayList<>();
        long maxMobile = 0;
        long maxWifi = 0;
        long maxTotal = 0;
        for (int i = 0; i < byUid.size(); i++) {
            AppTrafficInfo app = byUid.valueAt(i);
            String[] packages = packageManager.getPackagesForUid(app.uid);
            if (packages == null || packages.length == 0) {
                // Removed apps, tethering and the like have no package to show.
                continue;
            }
            for (String packageName : packages) {
                app.packageNames.add(packageName);
                try {
                    ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
                    app.appNames.add(String.valueOf(info.loadLabel(packageManager)));
                } catch (PackageManager.NameNotFoundException e) {
                    app.appNames.add(packageName);
                }
            }
            app.totalBytes = app.mobileBytes + app.wifiBytes;
            maxMobile = Math.max(maxMobile, app.mobileBytes);
            maxWifi = Math.max(maxWifi, app.wifiBytes);
            maxTotal = Math.max(maxTotal, app.totalBytes);
            apps.add(app);
        }
        for (AppTrafficInfo app : apps) {
            app.mobileProgress = percent(app.mobileBytes, maxMobile);
            app.wifiProgress = percent(app.wifiBytes, maxWifi);
            app.totalProgress = percent(app.totalBytes, maxTotal);
        }
        return new AppTrafficSummary(apps, maxMobile, maxWifi, maxTotal);
    }

    private static void collect(NetworkStatsManager statsManager, int networkType, long start, long end, SparseArray<AppTrafficInfo> byUid) throws Exception {
        NetworkStats stats = statsManager.querySummary(networkType, null, start, end);
        if (stats == null) {
            return;
        }
        try {
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.hasNextBucket()) {
                stats.getNextBucket(bucket);
                long bytes = bucket.getRxBytes() + bucket.getTxBytes();
                if (bytes <= 0) {
                    continue;
                }
                AppTrafficInfo app = byUid.get(bucket.getUid());
                if (app == null) {
                    app = new AppTrafficInfo(bucket.getUid());
                    byUid.put(bucket.getUid(), app);
                }
                if (networkType == ConnectivityManager.TYPE_MOBILE) {
                    app.mobileBytes += bytes;
                } else {
                    app.wifiBytes += bytes;
                }
            }
        } finally {
            stats.close();
        }
    }

    private static int percent(long value, long max) {
        if (max <= 0 || value <= 0) {
            return 0;
        }
        return (int) Math.max(1, value * 100 / max);
    }
}
