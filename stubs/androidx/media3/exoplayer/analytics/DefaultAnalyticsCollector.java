// Stand-in for AndroidX Media3's DefaultAnalyticsCollector (media3-exoplayer, not served here). The code calls
// its per-event dispatch steps by their minified names. The replacement player (ExoPlayer.Builder builds one
// playing through android.media.MediaPlayer) collects no analytics, so no such event ever reaches these steps.
package androidx.media3.exoplayer.analytics;

public class DefaultAnalyticsCollector {
    /** Dispatch step of a timed analytics event; no event is collected here. */
    public static void y(AnalyticsListener.EventTime eventTime, long value, AnalyticsListener listener) {
    }
}
