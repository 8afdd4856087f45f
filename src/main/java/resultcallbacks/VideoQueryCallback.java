package resultcallbacks;

import androidx.core.util.Consumer;

import java.util.List;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.RunnableTask;
import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;

import videocontract.CompressingView;

/**
 * (presenter, mode) result of a video query. Mode 2: the videos to compress go to the compressing
 * screen, on the main thread.
 */
public final class VideoQueryCallback implements Consumer<List<VideoInfo>> {
    public final Object presenter;
    public final int mode;

    public VideoQueryCallback(Object presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(List<VideoInfo> videos) {
        if (mode != 2) {
            return;
        }
        VideoCompressingPresenter compressingPresenter = (VideoCompressingPresenter) presenter;
        CompressingView view = (CompressingView) compressingPresenter.view;
        if (view != null) {
            compressingPresenter.handler.post(new RunnableTask(1, view, videos));
        }
    }
}
