/*
 * Pairs one long with one captured object so a single class can act as two callbacks. As a sample
 * eviction rule it passes the long and a Clock to SlidingWeightedAverageBandwidthStatistic.a. As a
 * listener invocation it passes the long, the captured target and the event argument to a_2.j.
 */
package androidx.media3.exoplayer.upstream.experimental;

import androidx.media3.common.util.Clock;

import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.l.p_2;

import java.util.Deque;

public final class b implements SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction, p_2.a_2 {

    /**
     * Holds either a Clock or a listener target, depending on the constructor used; each callback
     * casts it to its own type, so calling the callback that does not match the constructor fails
     * its cast.
     */
    public final Object d;

    public final long c;

    public b(long value, Clock clock) {
        this.c = value;
        this.d = clock;
    }

    @Override
    public final boolean shouldEvictSample(Deque deque) {
        Clock clock = (Clock) this.d;
        return SlidingWeightedAverageBandwidthStatistic.a(this.c, clock, deque);
    }

    public b(com.applovin.exoplayer2.a.b.a_2 target, long value) {
        this.d = target;
        this.c = value;
    }

    @Override
    public final void invoke(Object obj) {
        a_2.j((com.applovin.exoplayer2.a.b.a_2) this.d, this.c, (com.applovin.exoplayer2.a.b) obj);
    }
}
