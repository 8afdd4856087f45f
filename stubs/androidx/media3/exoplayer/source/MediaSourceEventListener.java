// Stand-in for AndroidX Media3 (not served here): media source events; the replacement player does not run the ExoPlayer pipeline.
package androidx.media3.exoplayer.source;

import androidx.media3.exoplayer.source.MediaLoadData;

public interface MediaSourceEventListener {
    final class EventDispatcher {
        public static void e(EventDispatcher dispatcher, MediaSourceEventListener listener, MediaLoadData mediaLoadData) {
        }
    }
}
