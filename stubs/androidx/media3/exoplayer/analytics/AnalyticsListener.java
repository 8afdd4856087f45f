// Stand-in for AndroidX Media3's AnalyticsListener (media3-exoplayer, not served here): receiver of playback
// analytics events; the replacement player sends none.
package androidx.media3.exoplayer.analytics;

public interface AnalyticsListener {
    /** When an analytics event happened. */
    final class EventTime {
        public final long realtimeMs;

        public EventTime(long realtimeMs) {
            this.realtimeMs = realtimeMs;
        }
    }
}
