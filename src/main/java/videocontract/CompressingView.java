package videocontract;

import android.content.Context;

import java.util.List;

import compress.CompressOptions;

import mvpview.BaseView;

import ora.lib.videocompress.model.VideoInfo;

/**
 * View of the video compressing screen. The presenter, the service's replies and the save task
 * report in their own terms (onServiceBound, showDisconnected, updateProgress, showResult,
 * showSavingProgress, showServiceDisconnected, showLoading); those are mapped here onto the
 * screen's methods.
 */
public interface CompressingView extends BaseView {
    void showVideos(List<VideoInfo> videos);

    /**
     * Starts compressing the first selected video.
     */
    void startCompress();

    void onVideoCompressStart(VideoInfo videoInfo);

    void onVideoCompressing(VideoInfo video, int progress);

    void onCompressResult(CompressOptions options);

    /**
     * Shows the dialog of saving the results.
     */
    void onCompressCancelled();

    void onCompressFinished();

    void onIdle();

    void updateCompressProgress(int count, boolean success);

    default Context getContext() {
        return (Context) this;
    }

    default void showLoading() {
        onIdle();
    }

    default void onServiceBound() {
        startCompress();
    }

    /**
     * The service took the job (its message 3).
     */
    default void showDisconnected(VideoInfo videoInfo) {
        onVideoCompressStart(videoInfo);
    }

    default void updateProgress(VideoInfo videoInfo, int progress) {
        onVideoCompressing(videoInfo, progress);
    }

    default void showResult(CompressOptions options) {
        onCompressResult(options);
    }

    default void showSavingProgress() {
        onCompressCancelled();
    }

    default void showServiceDisconnected() {
        onCompressFinished();
    }
}
