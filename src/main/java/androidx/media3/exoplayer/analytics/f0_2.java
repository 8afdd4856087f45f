/*
 * Pairs an event time with a long for delivery through a listener set. Kind 0 calls
 * DefaultAnalyticsCollector.j, and any other kind calls h0; in both cases the listener is passed
 * last.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class f0_2 implements ListenerSet.Event {
    // Selects which collector callback invoke() calls.
    public final int c;
    public final AnalyticsListener.EventTime d;
    public final long e;

    public f0_2(AnalyticsListener.EventTime time, int kind, long value) {
        c = kind;
        d = time;
        e = value;
    }

    @Override
    public final void invoke(Object obj) {
        switch (c) {
            case 0:
                DefaultAnalyticsCollector.j(d, e, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.h0(d, e, (AnalyticsListener) obj);
                return;
        }
    }
}
