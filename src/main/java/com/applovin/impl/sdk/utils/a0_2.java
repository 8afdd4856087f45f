package com.applovin.impl.sdk.utils;

import java.util.Comparator;

import ora.lib.screenshotclean.model.ScreenshotImage;

import screenshot.model.ScreenshotDayGroup;

/**
 * Shared comparator; mode selects what is compared. 4: screenshots newest first (date added);
 * 5: recycle-bin day groups with the fewest days left first.
 */
public final class a0_2 implements Comparator<Object> {
    public final int mode;

    public a0_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 4:
                return Long.compare(((ScreenshotImage) b).getDateAdded(), ((ScreenshotImage) a).getDateAdded());
            case 5:
                return Integer.compare(((ScreenshotDayGroup) a).dayOffset, ((ScreenshotDayGroup) b).dayOffset);
            case 1:
                // Permission labels: the ones more apps ask for first.
                return Integer.compare(((permissionmodel.ScreenshotGroup) b).countApps(), ((permissionmodel.ScreenshotGroup) a).countApps());
            case 2:
                // Recent apps: most foreground launches first.
                return Integer.compare(((usage.AppLaunchInfo) b).foregroundCount, ((usage.AppLaunchInfo) a).foregroundCount);
            default:
                return 0;
        }
    }
}
