/*
 * Holds usage figures for one app, keyed by package name, and feeds that name into image-loader
 * disk cache keys. Sorting puts pinned entries first, then larger totalTime plus useCount.
 * Equality needs both the same package name and the same version, while the hash uses the name
 * alone, so equal objects always share a hash.
 */
package app.cachekey;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import imageloader.ImageLoader;
import cachekey.CacheKey;

public final class PackageUsage implements CacheKey, Comparable {

    public final String packageName;
    public String label;
    public int version;
    public long lastUsed = 0;
    public long firstSeen = 0;
    public long useCount = 0;
    public long totalTime = 0;
    public boolean pinned = false;

    public PackageUsage(String packageName) {
        this.packageName = packageName;
    }

    @Override
    public String getPackageName() {
        return packageName;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With a null name nothing is added to the digest.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(ImageLoader.CHARSET));
        }
    }

    @Override
    public int compareTo(@NonNull Object o) {
        // Any argument that is not a PackageUsage throws ClassCastException here.
        PackageUsage u = (PackageUsage) o;
        int pinnedFlag = this.pinned ? 1 : 0;
        // If only u is pinned, this gives 1 - 0 = 1, so this entry sorts after u. If only this one
        // is pinned, it gives -1.
        int result = (u.pinned ? 1 : 0) - pinnedFlag;
        if (result == 0) {
            // Most used first
            result = Long.compare(u.totalTime + u.useCount,this.totalTime + this.useCount);
        }
        return result;
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PackageUsage))
            return false;
        PackageUsage other = (PackageUsage) obj;
        return this.packageName.equals(other.packageName) && this.version == other.version;
    }
}
