/*
 * Carries an event target and a boolean to a listener: tag 0 calls DefaultAnalyticsCollector.E
 * with an analytics event time, and any other tag calls a_2.i with the other library's event time.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.applovin.exoplayer2.a.a_2;

public final class y_2 implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int c;
    public final Object e;
    public final boolean d;

    public y_2(int type, Object target, boolean flag) {
        this.c = type;
        this.e = target;
        this.d = flag;
    }

    @Override // com.applovin.exoplayer2.l.p_2.a_2
    public final void invoke(Object listener) {
        // The listener type must match the branch the tag selects.
        switch (this.c) {
            case 0:
                DefaultAnalyticsCollector.E((AnalyticsListener.EventTime) this.e, this.d, (AnalyticsListener) listener);
                return;
            default:
                a_2.i((com.applovin.exoplayer2.a.b.a_2) this.e, this.d, (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }
}
