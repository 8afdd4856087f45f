package com.applovin.exoplayer2.g.f;

import java.util.Comparator;

import screenshot.model.ScreenshotFile;

/**
 * Shared comparator; mode 6: recycled screenshots, most recently recycled first.
 */
public final class e_2 implements Comparator<Object> {
    public final int mode;

    public e_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 6:
                return Long.compare(((ScreenshotFile) b).dateModified, ((ScreenshotFile) a).dateModified);
            case 4:
                // Permission manager: apps asking for more sensitive permissions first.
                return Integer.compare(((permissionmodel.AppScanResult) b).permissionCount, ((permissionmodel.AppScanResult) a).permissionCount);
            case 5:
                // Screen time: longest use first.
                return Long.compare(((usage.AppUsageItem) b).usageTime, ((usage.AppUsageItem) a).usageTime);
            case 3:
                // Data usage list: most traffic (mobile plus Wi-Fi) first.
                return Long.compare(((trafficmodel.AppTrafficInfo) b).mobileBytes + ((trafficmodel.AppTrafficInfo) b).wifiBytes,
                        ((trafficmodel.AppTrafficInfo) a).mobileBytes + ((trafficmodel.AppTrafficInfo) a).wifiBytes);
            default:
                return 0;
        }
    }
}
