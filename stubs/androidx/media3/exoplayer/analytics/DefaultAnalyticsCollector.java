// Stand-in for AndroidX Media3 (media3, not served here): the analytics collector. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;

public class DefaultAnalyticsCollector {
    /** Dispatch step of a timed analytics event. */
    public static void y(AnalyticsListener.EventTime eventTime, long value, AnalyticsListener listener) {
    }

    /** Dispatch step of a position discontinuity (reason, old and new position). */
    public static void x(AnalyticsListener.EventTime eventTime, int reason, Player.PositionInfo oldPosition, Player.PositionInfo newPosition,
                         AnalyticsListener listener) {
    }
}
