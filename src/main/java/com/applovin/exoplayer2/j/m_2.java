package com.applovin.exoplayer2.j;

import java.util.Comparator;

import ora.lib.videocompress.model.VideoInfo;

/**
 * Shared comparator; mode 4: videos, newest first.
 */
public final class m_2 implements Comparator<VideoInfo> {
    public final int mode;

    public m_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(VideoInfo a, VideoInfo b) {
        if (mode == 4) {
            return Long.compare(b.dateAdded, a.dateAdded);
        }
        return 0;
    }
}
