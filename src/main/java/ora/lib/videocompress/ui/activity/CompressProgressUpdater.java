/*
 * Runnable that pushes one video's compression percentage into the progress view assigned to it on
 * the compressing screen.
 */
package ora.lib.videocompress.ui.activity;

import ora.lib.videocompress.model.VideoInfo;

public final class CompressProgressUpdater implements Runnable {
    public final VideoCompressingActivity activity;
    public final VideoInfo info;
    public final int progress;

    public CompressProgressUpdater(VideoCompressingActivity activity, VideoInfo info, int progress) {
        this.activity = activity;
        this.info = info;
        this.progress = progress;
    }

    @Override
    public void run() {
        // Checked first because an empty list would make the modulo below divide by zero.
        if (!activity.progressViews.isEmpty()) {
            // The position in selectedVideos wraps over the available views, e.g. video index 5
            // with 3 progress views maps to view 2.
            int index = activity.selectedVideos.indexOf(info) % activity.progressViews.size();
            activity.progressViews.get(index).setProgress(progress);
        }
    }
}
