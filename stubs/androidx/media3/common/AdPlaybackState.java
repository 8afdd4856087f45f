// Stand-in for AndroidX Media3 (not served here): an ad playback state; its ad group is restored from a Bundle (minified step a).
package androidx.media3.common;

import android.os.Bundle;

public final class AdPlaybackState {
    public static final class AdGroup implements Bundleable {
        public static AdGroup a(Bundle bundle) {
            return new AdGroup();
        }
    }
}
