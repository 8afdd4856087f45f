// Stand-in for AndroidX Media3 (not served here): the base track selection; the replacement player offers no track choices.
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.Format;

public abstract class BaseTrackSelection {
    /** Orders two formats; with no bitrate known here, all formats rank alike. */
    public static int a(Format first, Format second) {
        return 0;
    }
}
