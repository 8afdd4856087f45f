package androidx.media3.exoplayer.source;

import androidx.core.util.Consumer;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.List;

import screenshot.model.ScreenshotFile;

import screenshotcore.FolderRequest;

/**
 * Background job (mode selects it). Mode 3: moves the given recycled screenshots back to where they
 * came from, telling the consumer (file, restored) for each, then runs the finish step.
 */
public final class n_2 implements Runnable {
    public final Object worker;
    public final List items;
    public final Consumer consumer;
    public final Runnable finish;
    public final int mode;

    public n_2(Object worker, List items, Consumer consumer, Runnable finish, int mode) {
        this.worker = worker;
        this.items = items;
        this.consumer = consumer;
        this.finish = finish;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 3: {
                FolderRequest folderRequest = (FolderRequest) worker;
                for (Object item : new ArrayList<>(items)) {
                    ScreenshotFile file = (ScreenshotFile) item;
                    consumer.accept(new Pair<>(file, folderRequest.restore(file)));
                }
                finish.run();
                return;
            }
            default:
                break;
        }
    }
}
