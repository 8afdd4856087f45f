// Stand-in for AndroidX Media3 (not served here): a subtitle cue, restored from a Bundle (minified step a).
package androidx.media3.common.text;

import android.os.Bundle;

import androidx.media3.common.Bundleable;

public final class Cue implements Bundleable {
    public static Cue a(Bundle bundle) {
        return new Cue();
    }
}
