// Stand-in for AndroidX Media3 (media3, not served here): DRM session events. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.drm;

public interface DrmSessionEventListener {
    final class EventDispatcher {
        public void drmKeysLoaded() {
        }

        public void drmKeysRestored() {
        }

        public static void b(EventDispatcher dispatcher, DrmSessionEventListener listener, int state) {
        }

        public static void f(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }

        public static void c(EventDispatcher dispatcher, DrmSessionEventListener listener, Exception error) {
        }
        public static void a(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }

        public static void e(EventDispatcher dispatcher, DrmSessionEventListener listener) {
        }
    }
}
