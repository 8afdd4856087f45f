package compressresult;

import app.elvifen.callback.FileListCallback;

/**
 * The batch compression ended: the screen gets the sizes before and after and the counts.
 */
public final class CompressFinishTask implements Runnable {
    public final FileListCallback view;
    public final int compressedCount;
    public final int totalCount;
    public final long originalSize;
    public final long compressedSize;

    public CompressFinishTask(FileListCallback view, int compressedCount, int totalCount, long originalSize, long compressedSize) {
        this.view = view;
        this.compressedCount = compressedCount;
        this.totalCount = totalCount;
        this.originalSize = originalSize;
        this.compressedSize = compressedSize;
    }

    @Override
    public final void run() {
        view.onSizeChanged(originalSize, compressedCount, Math.max(totalCount, 1), compressedSize);
    }
}
