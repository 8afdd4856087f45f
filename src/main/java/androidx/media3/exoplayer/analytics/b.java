/*
 * Packs a source object, a boolean and an int so that a listener set can deliver them to each
 * listener. Mode 0 goes to DefaultAnalyticsCollector.a, and any other mode goes to a_2.d.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

import com.applovin.exoplayer2.a.a_2;

public final class b implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2 {
    // Selects which listener type invoke() dispatches to.
    public final int c;
    public final Object f;
    public final boolean d;
    public final int e;

    public b(Object eventTime, boolean flag, int index, int mode) {
        c = mode;
        f = eventTime;
        d = flag;
        e = index;
    }

    @Override
    public final void invoke(Object obj) {
        switch (c) {
            case 0:
                // Argument order differs between branches: here the int e comes before the boolean
                // d, while the default branch passes d before e.
                DefaultAnalyticsCollector.a((AnalyticsListener.EventTime) f, e, d, (AnalyticsListener) obj);
                return;
            default:
                a_2.d((com.applovin.exoplayer2.a.b.a_2) f, d, e, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }
}
