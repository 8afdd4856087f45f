package common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

/**
 * The device's Android id, used to tie a Play purchase to this device when no advertising id is
 * known.
 */
public final class DeviceIdUtil {
    private DeviceIdUtil() {
    }

    @SuppressLint("HardwareIds")
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
