/*
 * Samples per-app network traffic on a background thread and publishes an event after every cycle.
 * A MonitorThread, started by NetworkMonitorCallback, loops while its session stamp equals
 * startedAt. Each cycle it builds a UsageBundle snapshot: recent packages, plus packages with
 * running services below API 26, each with cumulative per-uid tx/rx bytes from queryUidTraffic.
 * After a pause it passes the snapshot to updateTrafficStats, which turns it into per-app deltas
 * and assigns device-wide bytes that no app accounts for. Labels come from getAppLabel, and uids
 * are cached in uidByPackage across cycles.
 */
package app.traffic.monitor;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.TrafficStats;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseLongArray;

import androidx.annotation.WorkerThread;

import bus.EventDispatcher;

import app.cachekey.PackageUsage;
import app.cachekey.UsageBundle;

import app.core.AdUnlockHelper;

import core.WorkerConfig;

import converter.EventListConverter;

import util.IoUtils;

import logging.ErrorReporter;
import logging.Logger2;

import utils.SystemProperties;

import util.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class TrafficMonitor {
    public static final Logger2 logger = Logger2.create(TrafficMonitor.class);

    @SuppressLint({"StaticFieldLeak"})
    public static volatile TrafficMonitor instance;
    public final ActivityManager activityManager;
    public boolean active;
    public final Context context;
    public final UsageStatsManager usageStatsManager;
    public final NetworkStatsManager networkStatsManager;
    public final PackageManager packageManager;

    /**
     * Second label source in getAppLabel, consulted after SystemProperties and before
     * PackageManager.
     */
    public final WorkerConfig labelResolver;
    /**
     * rxBaseline and txBaseline hold device-wide byte totals taken at construction or at the end
     * of the last MonitorThread cycle. Each cycle reads new totals and then overwrites these.
     */
    public volatile long rxBaseline;
    /**
     * Stamp of the current monitoring session, 0 when stopped. A MonitorThread loops only while
     * its sessionStart still equals this value, so writing a new value or 0 ends any older thread
     * at its next check.
     */
    public volatile long startedAt;
    public volatile long txBaseline;
    /**
     * Cache of package name to uid, written by getRecentPackages and by the pre-API-26 branch of
     * MonitorThread. Only successful lookups are stored, so a package that is not found is looked
     * up again on every call.
     */
    public final HashMap uidByPackage;


    /**
     * Device totals are read first so the first cycle measures from construction. The application
     * context is stored instead of the caller's context, and the system services are taken from
     * it.
     */
    @SuppressLint({"HardwareIds"})
    public TrafficMonitor(Context context) {
        this.rxBaseline = TrafficStats.getTotalRxBytes();
        this.txBaseline = TrafficStats.getTotalTxBytes();
        this.startedAt = 0;
        this.active = false;
        this.context = context.getApplicationContext();
        this.packageManager = this.context.getPackageManager();
        this.activityManager = (ActivityManager) this.context.getSystemService("activity");
        this.networkStatsManager = (NetworkStatsManager) this.context.getSystemService("netstats");
        this.usageStatsManager = (UsageStatsManager) this.context.getSystemService("usagestats");
        this.uidByPackage = new HashMap();
        this.labelResolver = new WorkerConfig(this.context);
    }

    /**
     * Sums cumulative tx and rx bytes per uid over mobile and Wi-Fi, from time 0 to now, and
     * returns them as (tx, rx). SparseLongArray.get returns 0 for an absent uid, so both branches
     * below yield the same sum. For example, a uid with mobile tx 300 and Wi-Fi tx 200 ends at
     * 500.
     */
    public final Pair<SparseLongArray, SparseLongArray> queryUidTraffic() {
        SparseLongArray txByUid = new SparseLongArray();
        SparseLongArray rxByUid = new SparseLongArray();
        NetworkStats mobileStats = null;
        NetworkStats wifiStats = null;

        try {
            // Network type 0 is mobile, 1 is Wi-Fi
            mobileStats = this.networkStatsManager.querySummary(0, null, 0, System.currentTimeMillis());
            wifiStats = this.networkStatsManager.querySummary(1, null, 0, System.currentTimeMillis());
            // One Bucket is reused for every read; each getNextBucket call overwrites its fields.
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (mobileStats.hasNextBucket()) {
                mobileStats.getNextBucket(bucket);
                int uid = bucket.getUid();
                if (txByUid.get(uid) != 0) {
                    txByUid.put(uid, txByUid.get(uid) + bucket.getTxBytes());
                } else {
                    txByUid.put(uid, bucket.getTxBytes());
                }
                if (rxByUid.get(uid) != 0) {
                    rxByUid.put(uid, rxByUid.get(uid) + bucket.getRxBytes());
                } else {
                    rxByUid.put(uid, bucket.getRxBytes());
                }
            }

            NetworkStats.Bucket wifiBucket = new NetworkStats.Bucket();
            while (wifiStats.hasNextBucket()) {
                wifiStats.getNextBucket(wifiBucket);
                int wifiUid = wifiBucket.getUid();
                if (txByUid.get(wifiUid) != 0) {
                    txByUid.put(wifiUid, txByUid.get(wifiUid) + wifiBucket.getTxBytes());
                } else {
                    txByUid.put(wifiUid, wifiBucket.getTxBytes());
                }
                if (rxByUid.get(wifiUid) != 0) {
                    rxByUid.put(wifiUid, rxByUid.get(wifiUid) + wifiBucket.getRxBytes());
                } else {
                    rxByUid.put(wifiUid, wifiBucket.getRxBytes());
                }
            }
        } catch (Exception e) {
            // Failures are logged and reported, not thrown. The caller gets the totals read so
            // far, possibly empty, and both streams are still closed in finally.
            logger.error(null, e);
            ErrorReporter.getInstance().report(e);
        } finally {
            if (mobileStats != null) {
                mobileStats.close();
            }
            if (wifiStats != null) {
                wifiStats.close();
            }
        }

        return new Pair<>(txByUid, rxByUid);
    }

    /**
     * Tries label sources in order: the stored label from SystemProperties, then labelResolver,
     * then the PackageManager application label. The first non-empty one wins. An empty package
     * name yields "". If PackageManager has no such package, the resolver's empty result is
     * returned.
     */
    @WorkerThread
    public final String getAppLabel(String packageName) {
        PackageManager pm = this.packageManager;
        if (TextUtils.isEmpty(packageName)) {
            return "";
        }
        String storedLabel = SystemProperties.getLabel(this.context, packageName);
        if (!TextUtils.isEmpty(storedLabel)) {
            return storedLabel;
        }
        String resolvedLabel = this.labelResolver.getLabel(packageName);
        if (TextUtils.isEmpty(resolvedLabel)) {
            try {
                return pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                logger.error(null, e);
                return resolvedLabel;
            }
        }
        return resolvedLabel;
    }

    /**
     * Lists each distinct package that produced a usage event from one hour ago to 2500 ms past
     * now, in order of first event. Each becomes a PackageUsage whose version is set to the
     * package's uid. The uid is -1 when the name is empty or the package is not found. The list is
     * empty when queryEvents returns null.
     */
    public final ArrayList getRecentPackages() {
        ArrayList arrayList = new ArrayList();
        HashSet hashSet = new HashSet();
        UsageEvents.Event event = null;
        long currentTimeMillis = System.currentTimeMillis();
        UsageEvents queryEvents = this.usageStatsManager.queryEvents(currentTimeMillis - 3600000, currentTimeMillis + 2500);
        if (queryEvents != null) {
            event = new UsageEvents.Event();
            while (queryEvents.hasNextEvent()) {
                // getNextEvent fills the single reused Event; a false return skips that step.
                if (queryEvents.getNextEvent(event)) {
                    String packageName = event.getPackageName();
                    // hashSet keeps only the first event of each package.
                    if (!hashSet.contains(packageName)) {
                        hashSet.add(packageName);
                        PackageUsage packageUsage = new PackageUsage(packageName);
                        int uid = -1;
                        if (!TextUtils.isEmpty(packageName)) {
                            if (this.uidByPackage.containsKey(packageName)) {
                                uid = ((Integer) this.uidByPackage.get(packageName)).intValue();
                            } else {
                                // The cache is checked again while holding the class lock before
                                // PackageManager is queried, so a uid stored by another caller in
                                // between is reused.
                                synchronized (TrafficMonitor.class) {
                                    if (this.uidByPackage.containsKey(packageName)) {
                                        uid = ((Integer) this.uidByPackage.get(packageName)).intValue();
                                    } else {
                                        try {
                                            uid = this.packageManager.getPackageInfo(packageName, 0).applicationInfo.uid;
                                            this.uidByPackage.put(packageName, Integer.valueOf(uid));
                                        } catch (PackageManager.NameNotFoundException e) {
                                            logger.warn("PackageName Not Found: " + packageName);
                                        }
                                    }
                                }
                            }
                        }

                        // version carries the uid, and updateTrafficStats and MonitorThread use it
                        // as the key into the per-uid arrays.
                        packageUsage.version = uid;
                        arrayList.add(packageUsage);
                    }
                }
            }
        }
        return arrayList;
    }

    /**
     * True when the uid has any tx or rx bytes on mobile or Wi-Fi since time 0, using per-uid
     * detail queries. After an exception, only bytes read before it count, so the result can be
     * false.
     */
    public final boolean hasNetworkTraffic(int uid) {
        NetworkStats mobileStats = null;
        NetworkStats wifiStats = null;
        long mobileBytes = 0;
        long wifiBytes = 0;

        try {
            long currentTimeMillis = System.currentTimeMillis();
            mobileStats = this.networkStatsManager.queryDetailsForUid(0, null, 0, currentTimeMillis, uid);
            wifiStats = this.networkStatsManager.queryDetailsForUid(1, null, 0, currentTimeMillis, uid);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            // Each pass adds up the totals of every bucket read
            while (mobileStats.hasNextBucket()) {
                mobileStats.getNextBucket(bucket);
                mobileBytes += bucket.getTxBytes() + bucket.getRxBytes();
            }
            NetworkStats.Bucket wifiBucket = new NetworkStats.Bucket();
            while (wifiStats.hasNextBucket()) {
                wifiStats.getNextBucket(wifiBucket);
                wifiBytes += wifiBucket.getTxBytes() + wifiBucket.getRxBytes();
            }
        } catch (Exception e) {
            logger.error(null, e);
            ErrorReporter.getInstance().report(e);
        } finally {
            if (mobileStats != null) {
                mobileStats.close();
            }
            if (wifiStats != null) {
                wifiStats.close();
            }
        }

        return mobileBytes + wifiBytes > 0;
    }

    /**
     * Turns a snapshot built by MonitorThread into per-app deltas. It expects each entry's
     * lastUsed and firstSeen to hold its tx and rx bytes at snapshot time, and usedBytes and
     * cacheBytes to hold the device tx and rx totals then. On return all four hold current values,
     * so calling again measures from now. A null bundle returns null.
     */
    public final UsageBundle updateTrafficStats(UsageBundle bundle) {
        if (bundle == null) {
            return null;
        }
        Pair queryUidTraffic = queryUidTraffic();
        SparseLongArray txByUid = (SparseLongArray) queryUidTraffic.first;
        SparseLongArray rxByUid = (SparseLongArray) queryUidTraffic.second;
        long txDeltaSum = 0;
        long rxDeltaSum = 0;
        for (PackageUsage packageUsage : bundle.entries) {
            int uid = packageUsage.version;
            long rxBytes = 0;
            // Absent uids read as 0, including uid -1 from a failed lookup.
            long txBytes = txByUid.get(uid) != 0 ? txByUid.get(uid) : 0;
            if (rxByUid.get(uid) != 0) {
                rxBytes = rxByUid.get(uid);
            }

            // Example: lastUsed 1000 and a current tx of 1600 give txDelta (1600 - 1000) / 2 =
            // 300. A negative delta is stored as 0 in useCount or totalTime, but the unclamped
            // value still enters the sums.
            long txDelta = (txBytes - packageUsage.lastUsed) / 2;
            long rxDelta = (rxBytes - packageUsage.firstSeen) / 2;
            packageUsage.useCount = txDelta >= 0 ? txDelta : 0;
            packageUsage.totalTime = rxDelta >= 0 ? rxDelta : 0;
            txDeltaSum += txDelta;
            rxDeltaSum += rxDelta;
            packageUsage.lastUsed = txBytes;
            packageUsage.firstSeen = rxBytes;
        }
        // Sorting uses PackageUsage's own ordering, which decides which entry is list.get(0)
        // below.
        Collections.sort(bundle.entries);
        long totalTxBytes = TrafficStats.getTotalTxBytes();
        long totalRxBytes = TrafficStats.getTotalRxBytes();
        long totalTxDelta = totalTxBytes - bundle.usedBytes;
        long totalRxDelta = totalRxBytes - bundle.cacheBytes;
        // Untracked bytes are device-wide growth that the per-app sums do not cover. For example,
        // device tx grew 5000 while txDeltaSum is 3000, leaving untrackedTx 2000.
        long untrackedTx = totalTxDelta - txDeltaSum;
        long untrackedRx = totalRxDelta - rxDeltaSum;
        List<PackageUsage> list = bundle.entries;
        // When the apps together show no growth, all untracked tx and rx go to the first entry, in
        // sorted order, whose package is in the WhitelistHolder list. If none matches, they go to
        // list.get(0). An empty list gets nothing.
        if (txDeltaSum + rxDeltaSum <= 0) {
            if (!IoUtils.isEmpty(list)) {
                boolean found = false;
                // The shared holder is created lazily under its class lock. Its list is filled
                // with fixed package names only while empty, so it is filled once and then reused.
                if (WhitelistHolder.instance == null) {
                    synchronized (WhitelistHolder.class) {
                        if (WhitelistHolder.instance == null) {
                            WhitelistHolder.instance = new WhitelistHolder();
                        }
                    }
                }
                ArrayList x = WhitelistHolder.instance.packageNames;
                if (x.isEmpty()) {
                    x.add("com.cleanmaster.mguard");
                    x.add("com.lionmobi.powerclean");
                    x.add("com.whatsapp");
                    x.add("com.instagram.android");
                    x.add("com.android.chrome");
                    x.add("com.facebook.katana");
                    x.add("com.tencent.mm");
                    x.add("com.facebook.orca");
                    x.add("com.tencent.mobileqq");
                }
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        PackageUsage whitelisted = (PackageUsage) it.next();
                        if (x.contains(whitelisted.packageName)) {
                            whitelisted.useCount += untrackedTx;
                            whitelisted.totalTime += untrackedRx;
                            found = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (!found) {
                    ((PackageUsage) list.get(0)).useCount += untrackedTx;
                    ((PackageUsage) list.get(0)).totalTime += untrackedRx;
                }
            }
        } else {
            // Otherwise each direction's remainder goes to list.get(0), but only when the device
            // total grew more than the per-app sum in that direction.
            if (totalTxDelta > txDeltaSum && !IoUtils.isEmpty(list)) {
                ((PackageUsage) list.get(0)).useCount += untrackedTx;
            }
            if (totalRxDelta > rxDeltaSum && !IoUtils.isEmpty(list)) {
                ((PackageUsage) list.get(0)).totalTime += untrackedRx;
            }
        }
        // The current device totals become the starting point for the next measurement.
        bundle.usedBytes = totalTxBytes;
        bundle.cacheBytes = totalRxBytes;
        return bundle;
    }

    /**
     * Polling loop for one monitoring session. Each cycle takes a snapshot, pauses, updates the
     * snapshot through updateTrafficStats, publishes an event and moves the baselines. The loop
     * ends when startedAt no longer equals sessionStart.
     */
    public final class MonitorThread extends Thread {
        public final long sessionStart;

        public MonitorThread(long sessionStart) {
            this.sessionStart = sessionStart;
        }

        @Override
        public final void run() {
            UsageBundle usageBundle;
            // Ends once onStopped sets startedAt to 0 or onStarted stamps a newer session.
            while (this.sessionStart == TrafficMonitor.this.startedAt) {
                // When AdUnlockHelper.isPlacement8Ready is false, no snapshot is built and
                // usageBundle is null for this cycle.
                if (AdUnlockHelper.isPlacement8Ready(TrafficMonitor.this.context)) {
                    // From API 26, packages come only from recent usage events. Below it, packages
                    // with running services come first, then recent packages not already listed.
                    if (Build.VERSION.SDK_INT >= 26) {
                        Pair queryUidTraffic = TrafficMonitor.this.queryUidTraffic();
                        SparseLongArray txByUid = (SparseLongArray) queryUidTraffic.first;
                        SparseLongArray rxByUid = (SparseLongArray) queryUidTraffic.second;
                        usageBundle = new UsageBundle();
                        ArrayList packages = new ArrayList();
                        Iterator it = TrafficMonitor.this.getRecentPackages().iterator();
                        while (it.hasNext()) {
                            PackageUsage packageUsage = (PackageUsage) it.next();
                            String packageName = packageUsage.packageName;
                            int uid = packageUsage.version;
                            long txBytes = txByUid.get(uid) != 0 ? txByUid.get(uid) : 0;
                            long rxBytes = rxByUid.get(uid) != 0 ? rxByUid.get(uid) : 0;
                            // pinned records whether the uid has any traffic at all, kept apart
                            // from the cumulative totals stored next.
                            packageUsage.pinned = TrafficMonitor.this.hasNetworkTraffic(uid);
                            packageUsage.lastUsed = txBytes;
                            packageUsage.firstSeen = rxBytes;
                            packageUsage.label = TrafficMonitor.this.getAppLabel(packageName);
                            if (!TextUtils.isEmpty(packageUsage.label)) {
                                EventListConverter.record(packageUsage.label);
                            }
                            // Inserting at index 0 reverses the order from getRecentPackages.
                            packages.add(0, packageUsage);
                        }

                        usageBundle.entries = packages;
                        // Device totals at snapshot time, which updateTrafficStats later measures
                        // from.
                        usageBundle.usedBytes = TrafficStats.getTotalTxBytes();
                        usageBundle.cacheBytes = TrafficStats.getTotalRxBytes();
                    } else {
                        PackageManager packageManager = TrafficMonitor.this.packageManager;
                        Logger2 logger = TrafficMonitor.logger;
                        Pair queryUidTraffic = TrafficMonitor.this.queryUidTraffic();
                        SparseLongArray txByUid = (SparseLongArray) queryUidTraffic.first;
                        SparseLongArray rxByUid = (SparseLongArray) queryUidTraffic.second;
                        usageBundle = new UsageBundle();
                        HashSet hashSet = new HashSet();
                        ArrayList packages = new ArrayList();
                        List<ActivityManager.RunningServiceInfo> runningServices = null;
                        try {
                            // A failing getRunningServices is treated as no running services.
                            runningServices = TrafficMonitor.this.activityManager.getRunningServices(Integer.MAX_VALUE);
                        } catch (Exception e) {
                            logger.error(null, e);
                            runningServices = new ArrayList();
                        }
                        for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServices) {
                            String servicePackage = runningServiceInfo.service.getPackageName();
                            // Each package is listed once even if several of its services run. The
                            // uid of its first service is written to uidByPackage and used for the
                            // byte lookups.
                            if (!hashSet.contains(servicePackage)) {
                                hashSet.add(servicePackage);
                                PackageUsage serviceUsage = new PackageUsage(servicePackage);
                                int serviceUid = runningServiceInfo.uid;
                                TrafficMonitor.this.uidByPackage.put(servicePackage, Integer.valueOf(serviceUid));
                                serviceUsage.version = serviceUid;
                                long txBytes = txByUid.get(serviceUid) != 0 ? txByUid.get(serviceUid) : 0;
                                long rxBytes = rxByUid.get(serviceUid) != 0 ? rxByUid.get(serviceUid) : 0;
                                serviceUsage.pinned = TrafficMonitor.this.hasNetworkTraffic(serviceUid);
                                serviceUsage.lastUsed = txBytes;
                                serviceUsage.firstSeen = rxBytes;
                                // The entry is added only after the label lookup succeeds, so a
                                // package whose application info cannot be found is dropped.
                                try {
                                    serviceUsage.label = packageManager.getApplicationLabel(packageManager.getApplicationInfo(servicePackage, 0)).toString();
                                    if (!TextUtils.isEmpty(serviceUsage.label)) {
                                        EventListConverter.record(serviceUsage.label);
                                    }
                                    packages.add(serviceUsage);
                                } catch (PackageManager.NameNotFoundException e) {
                                    logger.error(null, e);
                                }
                            }
                        }

                        for (PackageUsage recentUsage : (ArrayList<PackageUsage>) TrafficMonitor.this.getRecentPackages()) {
                            String packageName = recentUsage.packageName;
                            int uid = recentUsage.version;
                            // Recent packages already added through a running service are skipped.
                            if (!hashSet.contains(packageName)) {
                                long txBytes = txByUid.get(uid) != 0 ? txByUid.get(uid) : 0;
                                long rxBytes = rxByUid.get(uid) != 0 ? rxByUid.get(uid) : 0;
                                recentUsage.pinned = TrafficMonitor.this.hasNetworkTraffic(uid);
                                recentUsage.lastUsed = txBytes;
                                recentUsage.firstSeen = rxBytes;
                                recentUsage.label = TrafficMonitor.this.getAppLabel(packageName);
                                if (!TextUtils.isEmpty(recentUsage.label)) {
                                    EventListConverter.record(recentUsage.label);
                                }
                                packages.add(recentUsage);
                            }
                        }

                        usageBundle.entries = packages;
                        usageBundle.usedBytes = TrafficStats.getTotalTxBytes();
                        usageBundle.cacheBytes = TrafficStats.getTotalRxBytes();
                    }
                } else {
                    usageBundle = null;
                }

                // The snapshot stays fixed over this pause, and updateTrafficStats then measures
                // the growth across it.
                ThreadUtils.sleepQuietly(4000L);
                try {
                    // Device totals read after the pause; the baselines are set to these at the
                    // end of the cycle.
                    long totalRxBytes = TrafficStats.getTotalRxBytes();
                    long totalTxBytes = TrafficStats.getTotalTxBytes();
                    // Readiness is checked again; if it is false now, the snapshot is not
                    // converted to deltas.
                    if (AdUnlockHelper.isPlacement8Ready(TrafficMonitor.this.context)) {
                        usageBundle = TrafficMonitor.this.updateTrafficStats(usageBundle);
                    }
                    if (usageBundle != null && !IoUtils.isEmpty(usageBundle.entries)) {
                        String label = usageBundle.entries.get(0).label;
                    }
                    Object defaultValue = IoUtils.DEFAULT;
                    long txRate = (totalTxBytes - TrafficMonitor.this.txBaseline) / 4;
                    int rxRate = (int) (totalRxBytes - TrafficMonitor.this.rxBaseline) / 4;
                    IoUtils ioUtils = new IoUtils();
                    TrafficMonitor.this.getClass();
                    // One IoUtils instance is published on the EventDispatcher per cycle.
                    EventDispatcher.getInstance().publish(ioUtils);
                    TrafficMonitor.this.rxBaseline = totalRxBytes;
                    TrafficMonitor.this.txBaseline = totalTxBytes;
                } catch (Exception e) {
                    // Errors in this part are logged and reported, and the loop continues with the
                    // next cycle.
                    TrafficMonitor.logger.error(null, e);
                    ErrorReporter.getInstance().report(e);
                }
            }
            // Reached only after the session stamp has changed.
            TrafficMonitor.logger.info("stopMonitorNetwork");
        }
    }
}
