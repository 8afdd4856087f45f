package com.applovin.exoplayer2.j;

import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Shared comparator; mode 5: videos, largest first.
 */
public final class l_2 implements Comparator<VideoInfo> {
    public final int mode;

    public l_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(VideoInfo a, VideoInfo b) {
        if (mode == 5) {
            return Long.compare(b.size, a.size);
        }
        return 0;
    }
}
