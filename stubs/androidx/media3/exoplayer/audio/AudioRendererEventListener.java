// Stand-in for AndroidX Media3 (not served here): audio renderer events. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.audio;

import androidx.media3.exoplayer.DecoderCounters;

public interface AudioRendererEventListener {
    final class EventDispatcher {
        public static void h(EventDispatcher dispatcher, androidx.media3.common.Format format, androidx.media3.exoplayer.DecoderReuseEvaluation evaluation) {
        }

        public static void f(EventDispatcher dispatcher, DecoderCounters counters) {
        }
        public static void j(EventDispatcher dispatcher, Exception error) {
        }

        public static void e(EventDispatcher dispatcher, String decoderName) {
        }

        public static void c(EventDispatcher dispatcher, DecoderCounters counters) {
        }
    }
}
