// Stand-in for AndroidX Media3 (not served here): a stream key, restored from a Bundle.
package androidx.media3.common;

import android.os.Bundle;

public final class StreamKey implements Bundleable {
    public static StreamKey fromBundle(Bundle bundle) {
        return new StreamKey();
    }
}
