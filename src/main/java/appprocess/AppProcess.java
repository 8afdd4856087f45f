package appprocess;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cachekey.CacheKey;

/**
 * An installed app as a list row shows it: package, label, and its icon drawn by the image loader.
 */
public class AppProcess implements CacheKey {
    public final String packageName;
    public String appName;

    public AppProcess(String packageName) {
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
        return o instanceof AppProcess && o.getClass() == getClass() && packageName.equals(((AppProcess) o).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
