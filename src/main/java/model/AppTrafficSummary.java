package model;

import java.util.List;

import trafficmodel.AppTrafficInfo;

/**
 * The per-app result of a traffic scan: every app (by uid) that used mobile data or Wi-Fi in the
 * scanned time, with the largest mobile, Wi-Fi and total use for the usage bars.
 */
public final class AppTrafficSummary {
    public final List<AppTrafficInfo> apps;
    public final long maxMobileBytes;
    public final long maxWifiBytes;
    public final long maxTotalBytes;

    public AppTrafficSummary(List<AppTrafficInfo> apps, long maxMobileBytes, long maxWifiBytes, long maxTotalBytes) {
        this.apps = apps;
        this.maxMobileBytes = maxMobileBytes;
        this.maxWifiBytes = maxWifiBytes;
        this.maxTotalBytes = maxTotalBytes;
    }
}
