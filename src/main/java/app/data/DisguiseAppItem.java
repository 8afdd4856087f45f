package app.data;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import cachekey.CacheKey;

/**
 * A locked app in the disguise list; selected means the app is hidden behind the fake
 * "has stopped" dialog.
 */
public final class DisguiseAppItem implements CacheKey {
    public final String packageName;
    public boolean selected;
    public String label;

    public DisguiseAppItem(String packageName, boolean selected) {
        this.packageName = packageName;
        this.selected = selected;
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
    public boolean equals(Object obj) {
        return obj instanceof DisguiseAppItem && packageName.equals(((DisguiseAppItem) obj).packageName);
    }

    @Override
    public int hashCode() {
        return packageName.hashCode();
    }
}
