/*
 * Carries a source object and a float for delivery to listeners. Mode 0 casts the source to an
 * event time for DefaultAnalyticsCollector.m0, and any other mode casts it for a_2.Q.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.applovin.exoplayer2.a.a_2;

public final class g_2 implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    // Selects which listener type invoke() dispatches to.
    public final int c;
    public final Object e;
    public final float d;

    public g_2(Object owner, float volume, int mode) {
        c = mode;
        e = owner;
        d = volume;
    }

    @Override
    public final void invoke(Object obj) {
        switch (c) {
            case 0:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) e, d, (AnalyticsListener) obj);
                return;
            default:
                a_2.Q((com.applovin.exoplayer2.a.b.a_2) e, d, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }
}
