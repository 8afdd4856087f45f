// Stand-in for AndroidX Media3 (not served here): a track selection override, restored from a Bundle (minified step a).
package androidx.media3.common;

import android.os.Bundle;

public class TrackSelectionOverride implements Bundleable {
    public static TrackSelectionOverride a(Bundle bundle) {
        return new TrackSelectionOverride();
    }
}
