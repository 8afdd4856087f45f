/*
 * Carries an event target and an int to a listener: tag 0 calls DefaultAnalyticsCollector.g0, and
 * any other tag calls a_2.Z with the other library's event time.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.applovin.exoplayer2.a.a_2;

public final class z_2 implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final Object e;
    public final int d;

    /**
     * The tag is the last argument here, not the first as in the sibling classes.
     */
    public z_2(Object target, int count, int type) {
        this.c = type;
        this.e = target;
        this.d = count;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        switch (this.c) {
            case 0:
                DefaultAnalyticsCollector.g0((AnalyticsListener.EventTime) this.e, this.d, (AnalyticsListener) listener);
                return;
            default:
                a_2.Z((com.applovin.exoplayer2.a.b.a_2) this.e, this.d, (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }
}
