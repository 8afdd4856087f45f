// Stand-in for AndroidX Media3 (not served here): the bandwidth statistic; its eviction step drops samples older than the given age.
package androidx.media3.exoplayer.upstream.experimental;

import androidx.media3.common.util.Clock;

import java.util.Deque;

public class SlidingWeightedAverageBandwidthStatistic {
    public interface SampleEvictionFunction {
        boolean shouldEvictSample(Deque deque);
    }

    public static boolean a(long maxAgeMs, Clock clock, Deque deque) {
        return false;
    }
}
