package com.applovin.exoplayer2.b;

import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

/**
 * UI step (target, count, first size, second size, mode). Mode 1: the photo compression result is
 * shown on the compressing screen, unless it is closing.
 */
public final class c0_2 implements Runnable {
    public final Object target;
    public final int count;
    public final long first;
    public final long second;
    public final int mode;

    public c0_2(Object target, int count, long first, long second, int mode) {
        this.target = target;
        this.count = count;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 1) {
            PhotoCompressingActivity activity = (PhotoCompressingActivity) target;
            if (!activity.isFinishing()) {
                activity.showResult(count, first, second);
            }
        }
    }
}
