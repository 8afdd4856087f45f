// Stand-in for AndroidX Media3 (not served here): the download helper. Nothing is downloaded for offline play here; its minified steps have nothing to do.
package androidx.media3.exoplayer.offline;

import java.io.IOException;

public final class DownloadHelper {
    public interface Callback {
    }

    public static void c(DownloadHelper helper, Callback callback) {
    }

    public static void d(DownloadHelper helper, IOException error) {
    }
}
