// Stand-in for AndroidX Media3 (media3, not served here): the default track selector (the platform player picks the tracks).
package androidx.media3.exoplayer.trackselection;

import android.content.Context;

public class DefaultTrackSelector {
    public DefaultTrackSelector(Context context) {
    }
}
