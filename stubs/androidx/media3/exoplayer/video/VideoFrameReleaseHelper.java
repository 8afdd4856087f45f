// Stand-in for AndroidX Media3 (not served here): the video frame release helper; the replacement player does not pace frames itself.
package androidx.media3.exoplayer.video;

import android.view.Display;

public final class VideoFrameReleaseHelper {
    public static void a(VideoFrameReleaseHelper helper, Display display) {
    }

    public interface DisplayHelper {
        interface Listener {
            void onDefaultDisplayChanged(Display display);
        }
    }
}
