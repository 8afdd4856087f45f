/*
 * Scan item of type 0 for one package that also serves as an image-loader cache key, carrying a
 * list of entries and a selection flag.
 */
package app.scan.model;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Objects;

import cachekey.CacheKey;

import imageloader.ImageLoader;

public final class PackageKey extends ScanItem implements CacheKey {
    public final String packageName;

    public ArrayList entries;

    public boolean selected = false;

    public PackageKey(String packageName) {
        super(0);
        this.packageName = packageName;
        this.entries = new ArrayList<>();
    }

    @Override
    public final void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // A null name adds no bytes, so every key with a null name feeds the same input to the
        // digest.
        if (packageName != null) {
            messageDigest.update(packageName.getBytes(ImageLoader.CHARSET));
        }
    }

    @Override
    public final boolean equals(Object object) {
        // As with hashCode, only packageName counts, so entries and selected are ignored and keys
        // for one package match in caches and sets.
        if (this == object) {
            return true;
        }
        if (!(object instanceof PackageKey)) {
            return false;
        }
        PackageKey that = (PackageKey) object;
        return Objects.equals(packageName, that.packageName);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(packageName);
    }

    @Override
    public final String getPackageName() {
        return packageName;
    }
}
