package appicon;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cachekey.CacheKey;

/**
 * The icon of an installed package, for the image loader.
 */
public final class AppIconModel implements CacheKey {
    public final String packageName;

    public AppIconModel(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(CHARSET));
        }
    }
}
