/*
 * Carries an EventTime and an int so that a listener set can replay one event onto each listener.
 * The type code picks one of two static helpers, and any code other than 0 takes the second.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class j0_2 implements ListenerSet.Event {
    public final int type;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    /**
     * The type comes last in the arguments, unlike the field order, so check the call order when
     * constructing.
     */
    public j0_2(AnalyticsListener.EventTime eventTime, int value, int type) {
        this.type = type;
        this.eventTime = eventTime;
        this.value = value;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        switch (this.type) {
            case 0:
                DefaultAnalyticsCollector.n(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.X(this.eventTime, this.value, (AnalyticsListener) listener);
                return;
        }
    }
}
