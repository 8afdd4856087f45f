package utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * Reads an APK file's package: its package name, label and version.
 */
public final class ApkUtils {

    private ApkUtils() {
    }

    public static final class ApkInfo {
        public final String packageName;
        public final String appName;
        public final String versionName;

        public ApkInfo(String packageName, String appName, String versionName) {
            this.packageName = packageName;
            this.appName = appName;
            this.versionName = versionName;
        }
    }

    /**
     * The package inside the APK, or null when it cannot be parsed.
     */
    public static ApkInfo parseApk(PackageManager packageManager, File apkFile) {
        PackageInfo packageInfo = packageManager.getPackageArchiveInfo(apkFile.getAbsolutePath(), 0);
        if (packageInfo == null) {
            return null;
        }
        String appName = packageInfo.packageName;
        ApplicationInfo applicationInfo = packageInfo.applicationInfo;
        if (applicationInfo != null) {
            applicationInfo.sourceDir = apkFile.getAbsolutePath();
            applicationInfo.publicSourceDir = apkFile.getAbsolutePath();
            CharSequence label = applicationInfo.loadLabel(packageManager);
            if (label != null) {
                appName = label.toString();
            }
        }
        return new ApkInfo(packageInfo.packageName, appName, packageInfo.versionName);
    }
}
