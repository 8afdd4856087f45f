package app.system;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import logging.Logger2;
import utils.SystemProperties;

/** Names and icons of installed packages. */
public final class PackageUtils {

    public static final Logger2 logger = Logger2.forClass(PackageUtils.class);

    private PackageUtils() {
    }

    /** The app's label, or the package name when it is not installed. */
    public static String getAppName(Context context, String packageName) {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, 0);
            return packageManager.getApplicationLabel(info).toString();
        } catch (PackageManager.NameNotFoundException e) {
            logger.debug("Package not found: " + packageName);
            return packageName;
        }
    }

    /** The drawable drawn into a bitmap of its own size; null for null. */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        return SystemProperties.toBitmap(drawable);
    }
}
