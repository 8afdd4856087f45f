// Stand-in for AndroidX Media3 (not served here): a media rating, restored from a Bundle (minified step a).
package androidx.media3.common;

import android.os.Bundle;

public class Rating implements Bundleable {
    public static Rating a(Bundle bundle) {
        return new Rating();
    }
}
