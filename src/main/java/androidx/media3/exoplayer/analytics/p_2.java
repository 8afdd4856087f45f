/*
 * Carries an owner and an int so that a listener set can replay one event onto each listener. The
 * type code chooses between a media3 analytics helper and a com.applovin.exoplayer2 helper.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.applovin.exoplayer2.a.a_2;

public final class p_2 implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int type;
    public final Object owner;
    public final int value;

    public p_2(Object owner, int value, int type) {
        this.type = type;
        this.owner = owner;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int type = this.type;
        int value = this.value;
        Object owner = this.owner;
        // Only code 0 treats the owner as an EventTime; any other code casts it to the
        // com.applovin.exoplayer2 event time type.
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.c((AnalyticsListener.EventTime) owner, value, (AnalyticsListener) listener);
                return;
            default:
                a_2.n((com.applovin.exoplayer2.a.b.a_2) owner, value, (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }
}
