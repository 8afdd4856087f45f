package com.applovin.exoplayer2.j;

import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Shared comparator; mode 5: videos, largest first; mode 4: recent apps, most background launches
 * first.
 */
@SuppressWarnings("rawtypes")
public final class l_2 implements Comparator {
    public final int mode;

    public l_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (mode == 5) {
            return Long.compare(((VideoInfo) b).size, ((VideoInfo) a).size);
        }
        if (mode == 4) {
            return Integer.compare(((usage.AppLaunchInfo) b).backgroundCount, ((usage.AppLaunchInfo) a).backgroundCount);
        }
        return 0;
    }
}
