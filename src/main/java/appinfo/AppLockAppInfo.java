package appinfo;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cachekey.CacheKey;

/**
 * An installed app as shown by the app lock screens: package name and label. The image loader
 * draws its icon by the package name.
 */
public final class AppLockAppInfo implements CacheKey, Comparable<AppLockAppInfo> {
    public final String packageName;
    public String label;

    public AppLockAppInfo(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Loads the label from the package manager; an app that is not installed keeps a null label.
     */
    public void init(Context context) {
        if (packageName == null) {
            return;
        }
        PackageManager pm = context.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, 0);
            CharSequence text = pm.getApplicationLabel(info);
            label = text == null ? null : text.toString();
        } catch (PackageManager.NameNotFoundException e) {
            label = null;
        }
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(packageName.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public int compareTo(AppLockAppInfo other) {
        String a = label == null ? packageName : label;
        String b = other.label == null ? other.packageName : other.label;
        return a.compareToIgnoreCase(b);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof AppLockAppInfo && packageName.equals(((AppLockAppInfo) obj).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
