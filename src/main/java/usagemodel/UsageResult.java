package usagemodel;

import androidx.annotation.NonNull;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import cachekey.CacheKey;

/**
 * The app diary's usage of one period: the apps used, most used first, and their total
 * foreground time.
 */
public final class UsageResult {
    public final List<AppUsage> apps = new ArrayList<>();
    public long totalUsageTime;

    /**
     * Use of one app in the period.
     */
    public static final class AppUsage implements CacheKey {
        public final String packageName;
        public final String appName;
        public long usageTime;
        public long lastTimeUsed;

        public AppUsage(String packageName, String appName) {
            this.packageName = packageName;
            this.appName = appName;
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
}
