// Stand-in for AndroidX Media3 (not served here): a heart rating, restored from a Bundle (minified step b).
package androidx.media3.common;

import android.os.Bundle;

public final class HeartRating implements Bundleable {
    public static HeartRating b(Bundle bundle) {
        return new HeartRating();
    }
}
