// Stand-in for AndroidX Media3 (not served here): a timeline of windows and periods, each restored from a Bundle (minified step a).
package androidx.media3.common;

import android.os.Bundle;

public abstract class Timeline {
    public static final class Window implements Bundleable {
        public static Window a(Bundle bundle) {
            return new Window();
        }
    }

    public static final class Period implements Bundleable {
        public static Period a(Bundle bundle) {
            return new Period();
        }
    }
}
