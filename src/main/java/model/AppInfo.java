package model;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cachekey.CacheKey;

/**
 * An installed app as the app manager lists it. Its icon is drawn from the package manager by
 * the image loader.
 */
public final class AppInfo implements CacheKey {
    public final String packageName;
    public String appName;
    public String versionName;
    /**
     * The app's first install time (ms).
     */
    public long installTime;
    /**
     * The path of the app's APK.
     */
    public String sourceDir;
    /**
     * When the app was last in the foreground (ms), 0 when unknown.
     */
    public long lastUsedTime;
    /**
     * The name's sort key: the converter's form of the upper-cased name.
     */
    public String sortKey;

    public AppInfo(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(packageName.getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppInfo && packageName.equals(((AppInfo) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
