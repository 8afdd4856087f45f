package utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Helpers of the data usage list.
 */
public final class JyUtils {
    private JyUtils() {
    }

    /**
     * A byte count as text, e.g. 1536 gives "1.5 KB".
     */
    public static String formatBytes(long bytes) {
        return SystemProperties.formatSize(bytes);
    }

    /**
     * Apps that the list offers no force stop for: this app itself and system apps.
     */
    public static boolean isExcludedPackage(Context context, String packageName) {
        if (context.getPackageName().equals(packageName)) {
            return true;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            return (info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }
}
