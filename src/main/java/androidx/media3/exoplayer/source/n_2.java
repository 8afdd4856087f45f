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
    public final Object items;
    public final Object consumer;
    public final Object finish;
    public final int mode;

    public n_2(Object worker, Object items, Object consumer, Object finish, int mode) {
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
                for (Object item : new ArrayList<>((List) items)) {
                    ScreenshotFile file = (ScreenshotFile) item;
                    ((Consumer) consumer).accept(new Pair<>(file, folderRequest.restore(file)));
                }
                ((Runnable) finish).run();
                return;
            }
            case 4: {
                // Compression preview: reads how the video is turned; when the last video of the
                // batch is read, the preview shows the first one.
                ora.lib.videocompress.ui.activity.CompressPreviewActivity activity = (ora.lib.videocompress.ui.activity.CompressPreviewActivity) worker;
                ora.lib.videocompress.model.VideoInfo info = (ora.lib.videocompress.model.VideoInfo) items;
                android.media.MediaMetadataRetriever retriever = new android.media.MediaMetadataRetriever();
                try {
                    retriever.setDataSource(info.data);
                    String rotation = retriever.extractMetadata(android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
                    info.orientation = rotation == null ? 0 : Integer.parseInt(rotation);
                } catch (RuntimeException e) {
                    info.orientation = 0;
                } finally {
                    try {
                        retriever.release();
                    } catch (Exception ignored) {
                    }
                }
                if (((java.util.concurrent.atomic.AtomicInteger) consumer).decrementAndGet() == 0) {
                    activity.runOnUiThread(new async.DispatchRunnable(1, activity, finish));
                }
                return;
            }
            default:
                break;
        }
    }
}
