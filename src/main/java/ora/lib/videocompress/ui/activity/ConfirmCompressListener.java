/*
 * Positive-button listener for the hint dialog built in CompressClickListener; it applies the
 * deferred selection toggle for the captured video and compression level and ignores which dialog
 * or button fired it.
 */
package ora.lib.videocompress.ui.activity;

import android.content.DialogInterface;

import ora.lib.videocompress.model.VideoInfo;

public final class ConfirmCompressListener implements DialogInterface.OnClickListener {
    public final VideoListActivity.VideoViewHolder listener;
    public final VideoInfo videoInfo;
    public final int compressLevel;

    public ConfirmCompressListener(VideoListActivity.VideoViewHolder listener, VideoInfo videoInfo, int compressLevel) {
        this.listener = listener;
        this.videoInfo = videoInfo;
        this.compressLevel = compressLevel;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        listener.toggleSelection(videoInfo, compressLevel);
    }
}
