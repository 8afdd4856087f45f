package com.applovin.exoplayer2.j;

import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Shared comparator; mode 4: videos, newest first; mode 3: recent apps, most launches first.
 */
@SuppressWarnings("rawtypes")
public final class m_2 implements Comparator {
    public final int mode;

    public m_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        if (mode == 4) {
            return Long.compare(((VideoInfo) b).dateAdded, ((VideoInfo) a).dateAdded);
        }
        if (mode == 3) {
            usage.AppLaunchInfo first = (usage.AppLaunchInfo) a;
            usage.AppLaunchInfo second = (usage.AppLaunchInfo) b;
            return Integer.compare(second.foregroundCount + second.backgroundCount, first.foregroundCount + first.backgroundCount);
        }
        return 0;
    }
}
