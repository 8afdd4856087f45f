// Stand-in for AndroidX Media3 (media3, not served here): the analytics collector. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.Player;

public class DefaultAnalyticsCollector {
    public static void e0(AnalyticsListener.EventTime eventTime, AnalyticsListener listener) {
    }

    public static void q0(AnalyticsListener.EventTime eventTime, androidx.media3.common.TrackSelectionParameters parameters, AnalyticsListener listener) {
    }

    public static void I(AnalyticsListener.EventTime eventTime, androidx.media3.common.Metadata metadata, AnalyticsListener listener) {
    }

    public static void z(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.source.LoadEventInfo loadEventInfo, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData, AnalyticsListener listener) {
    }

    public static void R(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.source.LoadEventInfo loadEventInfo, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData, AnalyticsListener listener) {
    }

    public static void k0(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.source.LoadEventInfo loadEventInfo, androidx.media3.exoplayer.source.MediaLoadData mediaLoadData, AnalyticsListener listener) {
    }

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

    public static void U(AnalyticsListener.EventTime eventTime, androidx.media3.exoplayer.DecoderCounters value, AnalyticsListener listener) {
    }

    public static void d0(AnalyticsListener.EventTime eventTime, androidx.media3.common.AudioAttributes value, AnalyticsListener listener) {
    }

    public static void h(AnalyticsListener.EventTime eventTime, Exception value, AnalyticsListener listener) {
    }

    public static void b0(AnalyticsListener.EventTime eventTime, androidx.media3.common.text.CueGroup value, AnalyticsListener listener) {
    }

    public static void A(AnalyticsListener.EventTime p0, AnalyticsListener p1) {
    }

    public static void C(AnalyticsListener.EventTime p0, androidx.media3.common.MediaMetadata p1, AnalyticsListener p2) {
    }

    public static void E(AnalyticsListener.EventTime p0, boolean p1, AnalyticsListener p2) {
    }

    public static void G(AnalyticsListener.EventTime p0, androidx.media3.common.PlaybackException p1, AnalyticsListener p2) {
    }

    public static void H(AnalyticsListener.EventTime p0, java.util.List p1, AnalyticsListener p2) {
    }

    public static void K(AnalyticsListener.EventTime p0, Exception p1, AnalyticsListener p2) {
    }

    public static void N(AnalyticsListener.EventTime p0, boolean p1, AnalyticsListener p2) {
    }

    public static void P(AnalyticsListener.EventTime p0, androidx.media3.exoplayer.DecoderCounters p1, AnalyticsListener p2) {
    }

    public static void Q(AnalyticsListener.EventTime p0, androidx.media3.exoplayer.DecoderCounters p1, AnalyticsListener p2) {
    }

    public static void X(AnalyticsListener.EventTime p0, int p1, AnalyticsListener p2) {
    }

    public static void Y(DefaultAnalyticsCollector p0, Player p1, AnalyticsListener p2, androidx.media3.common.FlagSet p3) {
    }

    public static void Z(AnalyticsListener.EventTime p0, AnalyticsListener p1) {
    }

    public static void a(AnalyticsListener.EventTime p0, int p1, boolean p2, AnalyticsListener p3) {
    }

    public static void a0(AnalyticsListener.EventTime p0, String p1, AnalyticsListener p2) {
    }

    public static void c(AnalyticsListener.EventTime p0, int p1, AnalyticsListener p2) {
    }

    public static void e(AnalyticsListener.EventTime p0, androidx.media3.common.Format p1, androidx.media3.exoplayer.DecoderReuseEvaluation p2, AnalyticsListener p3) {
    }

    public static void f0(AnalyticsListener.EventTime p0, AnalyticsListener p1) {
    }

    public static void g0(AnalyticsListener.EventTime p0, int p1, AnalyticsListener p2) {
    }

    public static void h0(AnalyticsListener.EventTime p0, long p1, AnalyticsListener p2) {
    }

    public static void j(AnalyticsListener.EventTime p0, long p1, AnalyticsListener p2) {
    }

    public static void m0(AnalyticsListener.EventTime p0, float p1, AnalyticsListener p2) {
    }

    public static void n(AnalyticsListener.EventTime p0, int p1, AnalyticsListener p2) {
    }

    public static void n0(AnalyticsListener p0, androidx.media3.common.FlagSet p1) {
    }

    public static void r(AnalyticsListener.EventTime p0, Object p1, long p2, AnalyticsListener p3) {
    }

    public static void u(AnalyticsListener.EventTime p0, androidx.media3.common.Format p1, androidx.media3.exoplayer.DecoderReuseEvaluation p2, AnalyticsListener p3) {
    }

    public static void v(AnalyticsListener.EventTime p0, Exception p1, AnalyticsListener p2) {
    }

    public static void w(AnalyticsListener.EventTime p0, androidx.media3.common.DeviceInfo p1, AnalyticsListener p2) {
    }
}
