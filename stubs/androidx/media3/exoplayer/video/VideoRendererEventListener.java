// Stand-in for AndroidX Media3 (media3, not served here): video renderer events. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.video;

public interface VideoRendererEventListener {
    final class EventDispatcher {
        public static void i(EventDispatcher dispatcher, androidx.media3.exoplayer.DecoderCounters counters) {
        }

        public static void e(int droppedFrameCount, long elapsedMs, EventDispatcher dispatcher) {
        }

        public static void j(EventDispatcher dispatcher, androidx.media3.exoplayer.DecoderCounters counters) {
        }

        public static void a(EventDispatcher dispatcher, String decoderName, long initializedTimestampMs, long initializationDurationMs) {
        }

        public static void b(EventDispatcher dispatcher, androidx.media3.common.Format format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
        }
        public static void d(EventDispatcher dispatcher, Exception error) {
        }

        public static void g(EventDispatcher dispatcher, String decoderName) {
        }
    }
}
