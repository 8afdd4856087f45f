// Stand-in for AndroidX Media3 (not served here): playback device information, restored from a Bundle (minified step a).
package androidx.media3.common;

import android.os.Bundle;

public class DeviceInfo implements Bundleable {
    public static DeviceInfo a(Bundle bundle) {
        return new DeviceInfo();
    }
}
