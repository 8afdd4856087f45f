/*
 * Holds an event time for a listener set. invoke calls DefaultAnalyticsCollector.Z when mode is 0
 * and A for every other mode, passing the listener from obj.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class f_2 implements ListenerSet.Event {
    // Selects which collector callback invoke() calls.
    public final int c;
    public final AnalyticsListener.EventTime d;

    public f_2(AnalyticsListener.EventTime eventTime, int mode) {
        c = mode;
        d = eventTime;
    }

    @Override
    public final void invoke(Object obj) {
        switch (c) {
            case 0:
                DefaultAnalyticsCollector.Z(d, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.A(d, (AnalyticsListener) obj);
                return;
        }
    }
}
