// Stand-in for AndroidX Media3 (media3, not served here): the download manager. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.offline;

import android.os.Message;

public class DownloadManager {
    /** Handles a message of the download thread; none is sent here. */
    public static boolean a(DownloadManager manager, Message message) {
        return false;
    }
}
