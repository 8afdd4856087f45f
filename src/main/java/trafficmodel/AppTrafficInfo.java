package trafficmodel;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import cachekey.CacheKey;
import netstats.AppNetworkStats;

/**
 * One app's row of the data usage list: its traffic, each use as a share (0 to 100) of the
 * largest app's, and whether it may be force-stopped (checked once, when first shown). Its icon is
 * the icon of its first package.
 */
public final class AppTrafficInfo extends AppNetworkStats implements CacheKey {
    public int mobileProgress;
    public int wifiProgress;
    public int totalProgress;
    public boolean stoppable;
    public boolean stoppableChecked;

    public AppTrafficInfo(int uid) {
        super(uid);
    }

    @Override
    public String getPackageName() {
        return packageNames.isEmpty() ? "" : packageNames.get(0);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(getPackageName().getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AppTrafficInfo && ((AppTrafficInfo) o).uid == uid;
    }

    @Override
    public int hashCode() {
        return uid;
    }
}
