// Stand-in for AndroidX Media3 (not served here): a thumb rating, restored from a Bundle (minified step b).
package androidx.media3.common;

import android.os.Bundle;

public final class ThumbRating implements Bundleable {
    public static ThumbRating b(Bundle bundle) {
        return new ThumbRating();
    }
}
