package permissionmodel;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cachekey.CacheKey;

/**
 * An app as the permission manager found it: one bit per kind of sensitive permission it asks
 * for, and how many such permissions it asks for.
 */
public class AppScanResult implements CacheKey {
    public final String appName;
    public final String packageName;
    public int permissionFlags;
    public int permissionCount;

    public AppScanResult(String appName, String packageName) {
        this.appName = appName;
        this.packageName = packageName;
    }

    public boolean hasPermissionBit(int bit) {
        return (permissionFlags & (1 << bit)) != 0;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(packageName.getBytes(CHARSET));
    }
}
