// Stand-in for AndroidX Media3 (media3, not served here): video renderer events. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.video;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void j(EventDispatcher dispatcher, androidx.media3.exoplayer.DecoderCounters counters) {
        }

        public static void a(EventDispatcher dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        }
    }
}
