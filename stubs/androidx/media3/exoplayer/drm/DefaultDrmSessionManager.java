// Stand-in for AndroidX Media3 (media3, not served here): the DRM session manager. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.drm;

import androidx.media3.common.Format;

public class DefaultDrmSessionManager {
    public static final class PreacquiredSessionReference {
        public static void b(PreacquiredSessionReference reference, Format format) {
        }
    }
}
