// Stand-in for the Facebook SDK's device information helper (analytics, not used here; renamed into this package).
package device;

import android.os.Build;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static boolean isEmulator() {
        return Build.FINGERPRINT.startsWith("generic") || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for");
    }
}
