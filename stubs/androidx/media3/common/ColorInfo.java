// Stand-in for AndroidX Media3 (not served here): video colour information, restored from a Bundle (minified step a).
package androidx.media3.common;

import android.os.Bundle;

public class ColorInfo implements Bundleable {
    public static ColorInfo a(Bundle bundle) {
        return new ColorInfo();
    }
}
