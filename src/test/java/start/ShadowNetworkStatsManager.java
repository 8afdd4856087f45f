package start;

import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.content.Context;
import android.net.INetworkStatsService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * Robolectric publishes no "netstats" service and has no NetworkStatsManager shadow. A test calls {@link #publish()}
 * (registers the service so getSystemService(NETWORK_STATS_SERVICE) answers a NetworkStatsManager, and forgets the
 * traffic of earlier tests), then
 * {@link #addTraffic} for the traffic the device had; the summaries sum the records of the asked network type whose
 * time lies in the asked period. Register both classes: @Config(shadows = {ShadowNetworkStatsManager.class,
 * ShadowNetworkStatsManager.ShadowNetworkStats.class}).
 */
@Implements(NetworkStatsManager.class)
public class ShadowNetworkStatsManager {
    private static final List<long[]> records = new ArrayList<>();
    /** Set to answer every query with the SecurityException of a revoked usage access. */
    public static boolean denied;

    public static void publish() {
        records.clear();
        denied = false;
        INetworkStatsService answersNothing = (INetworkStatsService) Proxy.newProxyInstance(
                INetworkStatsService.class.getClassLoader(), new Class<?>[]{INetworkStatsService.class}, (proxy, method, args) -> null);
        ShadowServiceManager.addBinderService(Context.NETWORK_STATS_SERVICE, INetworkStatsService.class, answersNothing);
    }

    /** {@code networkType} is ConnectivityManager.TYPE_MOBILE or TYPE_WIFI. */
    public static void addTraffic(int networkType, int uid, long time, long rxBytes, long txBytes) {
        records.add(new long[]{networkType, uid, time, rxBytes, txBytes});
    }

    @Implementation
    protected NetworkStats.Bucket querySummaryForDevice(int networkType, String subscriberId, long startTime, long endTime) {
        if (denied) throw new SecurityException("usage access revoked");
        NetworkStats.Bucket bucket = new NetworkStats.Bucket();
        for (long[] record : records) {
            if (record[0] == networkType && record[2] >= startTime && record[2] < endTime) {
                add(bucket, (int) record[1], record[3], record[4]);
            }
        }
        ReflectionHelpers.setField(bucket, "mUid", -1);
        return bucket;
    }

    @Implementation
    protected NetworkStats querySummary(int networkType, String subscriberId, long startTime, long endTime) {
        if (denied) throw new SecurityException("usage access revoked");
        List<NetworkStats.Bucket> buckets = new ArrayList<>();
        for (long[] record : records) {
            if (record[0] == networkType && record[2] >= startTime && record[2] < endTime) {
                NetworkStats.Bucket bucket = null;
                for (NetworkStats.Bucket b : buckets) {
                    if (b.getUid() == record[1]) bucket = b;
                }
                if (bucket == null) {
                    bucket = new NetworkStats.Bucket();
                    buckets.add(bucket);
                }
                add(bucket, (int) record[1], record[3], record[4]);
            }
        }
        return ShadowNetworkStats.of(buckets);
    }

    @Implementation
    protected NetworkStats queryDetailsForUid(int networkType, String subscriberId, long startTime, long endTime, int uid) {
        List<NetworkStats.Bucket> buckets = new ArrayList<>();
        for (long[] record : records) {
            if (record[0] == networkType && record[1] == uid && record[2] >= startTime && record[2] < endTime) {
                NetworkStats.Bucket bucket = new NetworkStats.Bucket();
                add(bucket, uid, record[3], record[4]);
                ReflectionHelpers.setField(bucket, "mBeginTimeStamp", record[2]);
                ReflectionHelpers.setField(bucket, "mEndTimeStamp", record[2]);
                buckets.add(bucket);
            }
        }
        return ShadowNetworkStats.of(buckets);
    }

    private static void add(NetworkStats.Bucket bucket, int uid, long rxBytes, long txBytes) {
        ReflectionHelpers.setField(bucket, "mUid", uid);
        ReflectionHelpers.setField(bucket, "mRxBytes", bucket.getRxBytes() + rxBytes);
        ReflectionHelpers.setField(bucket, "mTxBytes", bucket.getTxBytes() + txBytes);
        ReflectionHelpers.setField(bucket, "mBeginTimeStamp", 0L);
    }

    /** The buckets of one query, handed out in order. */
    @Implements(NetworkStats.class)
    public static class ShadowNetworkStats {
        private List<NetworkStats.Bucket> buckets = new ArrayList<>();
        private int next;

        static NetworkStats of(List<NetworkStats.Bucket> buckets) {
            NetworkStats stats = ReflectionHelpers.callConstructor(NetworkStats.class,
                    ClassParameter.from(Context.class, null), ClassParameter.from(android.net.NetworkTemplate.class, null),
                    ClassParameter.from(int.class, 0), ClassParameter.from(long.class, 0L), ClassParameter.from(long.class, 0L),
                    ClassParameter.from(INetworkStatsService.class, null));
            ShadowNetworkStats shadow = Shadow.extract(stats);
            shadow.buckets = buckets;
            return stats;
        }

        @Implementation
        protected void __constructor__(Context context, android.net.NetworkTemplate template, int flags, long startTimestamp,
                                       long endTimestamp, INetworkStatsService statsService) {
        }

        @Implementation
        protected boolean hasNextBucket() {
            return next < buckets.size();
        }

        @Implementation
        protected boolean getNextBucket(NetworkStats.Bucket bucket) {
            if (next >= buckets.size()) return false;
            NetworkStats.Bucket from = buckets.get(next++);
            for (String field : new String[]{"mUid", "mRxBytes", "mTxBytes", "mBeginTimeStamp", "mEndTimeStamp"}) {
                ReflectionHelpers.setField(bucket, field, ReflectionHelpers.getField(from, field));
            }
            return true;
        }

        @Implementation
        protected void close() {
        }

        @Implementation
        protected void finalize() {
        }
    }
}
