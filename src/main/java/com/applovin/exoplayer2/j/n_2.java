package com.applovin.exoplayer2.j;

import java.util.Comparator;

import trafficmodel.AppTrafficInfo;

/**
 * Shared comparator; mode 2: data usage list, most Wi-Fi traffic first.
 */
@SuppressWarnings("rawtypes")
public final class n_2 implements Comparator {
    public final int mode;

    public n_2(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (mode) {
            case 2:
            default:
                return Long.compare(((AppTrafficInfo) b).wifiBytes, ((AppTrafficInfo) a).wifiBytes);
        }
    }
}
