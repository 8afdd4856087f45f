package com.applovin.exoplayer2.b;

import java.util.function.Consumer;

import usage.UsageDataLoader;

/**
 * Background step (target, consumer, mode, first time, second time). Mode 1: the launches per app
 * between the two times (start, end) are loaded and handed to the consumer.
 */
public final class a0_2 implements Runnable {
    public final Object target;
    public final Object consumer;
    public final int mode;
    public final long first;
    public final long second;

    public a0_2(Object target, Object consumer, int mode, long first, long second) {
        this.target = target;
        this.consumer = consumer;
        this.mode = mode;
        this.first = first;
        this.second = second;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (mode) {
            case 1: {
                UsageDataLoader loader = (UsageDataLoader) target;
                ((Consumer<Object>) consumer).accept(loader.loadAppLaunches(first, second));
                return;
            }
            default:
                break;
        }
    }
}
