package com.applovin.exoplayer2.h;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.util.List;

import ora.lib.screenshotclean.model.ScreenshotImage;

import screenshotcore.FolderRequest;

/**
 * Background job (mode selects it). Mode 2: moves the given screenshots into the screenshot recycle
 * bin one by one, telling the consumer (screenshot, moved) for each, then runs the finish step.
 */
public final class c0_2 implements Runnable {
    public final Object worker;
    public final List items;
    public final Consumer consumer;
    public final Runnable finish;
    public final int mode;

    public c0_2(Object worker, List items, Consumer consumer, Runnable finish, int mode) {
        this.worker = worker;
        this.items = items;
        this.consumer = consumer;
        this.finish = finish;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2: {
                FolderRequest folderRequest = (FolderRequest) worker;
                for (Object item : items) {
                    ScreenshotImage image = (ScreenshotImage) item;
                    consumer.accept(new Pair<>(image, folderRequest.recycle(image)));
                }
                finish.run();
                return;
            }
            default:
                break;
        }
    }
}
