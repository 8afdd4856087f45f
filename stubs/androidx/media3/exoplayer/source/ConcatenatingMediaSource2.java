// Stand-in for AndroidX Media3 (media3, not served here): a media source playing several in a row. The code calls its steps by their minified names; they belong to the ExoPlayer pipeline, which the replacement player (playing through android.media.MediaPlayer) does not run, so none of them is ever reached with work to do.
package androidx.media3.exoplayer.source;

import android.os.Message;

public class ConcatenatingMediaSource2 {
    /** Handles a message of the playback thread; none is sent here. */
    public static boolean b(ConcatenatingMediaSource2 source, Message message) {
        return false;
    }
}
