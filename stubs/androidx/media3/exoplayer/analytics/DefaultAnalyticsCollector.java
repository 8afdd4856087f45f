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

    public static void F(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.source.MediaLoadData value, AnalyticsListener listener) {
    }

    public static void f(AnalyticsListener.EventTime eventTime, androidx.media3.common.PlaybackParameters value, AnalyticsListener listener) {
    }

    public static void S(AnalyticsListener.EventTime eventTime, Exception value, AnalyticsListener listener) {
    }

    public static void s(AnalyticsListener.EventTime eventTime, androidx.media3.common.Tracks value, AnalyticsListener listener) {
    }

    public static void W(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.DecoderCounters value, AnalyticsListener listener) {
    }

    public static void c0(AnalyticsListener.EventTime eventTime, String value, AnalyticsListener listener) {
    }

    public static void p0(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.source.MediaLoadData value, AnalyticsListener listener) {
    }

    public static void B(AnalyticsListener.EventTime eventTime, Player.Commands value, AnalyticsListener listener) {
    }

    public static void j0(AnalyticsListener.EventTime eventTime, androidx.media3.common.MediaMetadata value, AnalyticsListener listener) {
    }

    public static void J(AnalyticsListener.EventTime eventTime, androidx.media3.common.PlaybackException value, AnalyticsListener listener) {
    }

    public static void d(AnalyticsListener.EventTime eventTime, androidx.media3.common.VideoSize value, AnalyticsListener listener) {
    }
}
