package compressaction;

import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

/**
 * Shows the compression result on the compressing screen, unless it is closing.
 */
public final class ShowResultRunnable implements Runnable {
    public final PhotoCompressingActivity activity;
    public final int count;
    public final long originalSize;
    public final long compressedSize;

    public ShowResultRunnable(PhotoCompressingActivity activity, int count, long originalSize, long compressedSize) {
        this.activity = activity;
        this.count = count;
        this.originalSize = originalSize;
        this.compressedSize = compressedSize;
    }

    @Override
    public final void run() {
        if (!activity.isFinishing()) {
            activity.showResult(count, originalSize, compressedSize);
        }
    }
}
