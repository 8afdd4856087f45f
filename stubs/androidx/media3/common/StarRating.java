// Stand-in for AndroidX Media3 (not served here): a star rating, restored from a Bundle (minified step b).
package androidx.media3.common;

import android.os.Bundle;

public final class StarRating implements Bundleable {
    public static StarRating b(Bundle bundle) {
        return new StarRating();
    }
}
