// Stand-in for AndroidX Media3 (not served here): an object that can be stored in a Bundle. The app's merged dispatchers name its creator step fromBundle_2 (their applovin twin owns fromBundle), so it is declared under that name.
package androidx.media3.common;

import android.os.Bundle;

public interface Bundleable {
    interface Creator<T extends Bundleable> {
        T fromBundle_2(Bundle bundle);
    }
}
