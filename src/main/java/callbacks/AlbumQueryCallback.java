package callbacks;

import androidx.core.util.Consumer;

import java.util.List;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.VideoListPresenter;

import videocontract.VideoListView;

/**
 * (presenter, mode) result of a video query. Mode 1: the videos of the device go to the list, on the
 * main thread.
 */
public final class AlbumQueryCallback implements Consumer<List<VideoInfo>> {
    public final Object presenter;
    public final int mode;

    public AlbumQueryCallback(Object presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(List<VideoInfo> videos) {
        if (mode != 1) {
            return;
        }
        VideoListPresenter listPresenter = (VideoListPresenter) presenter;
        listPresenter.mainHandler.post(() -> {
            VideoListView view = (VideoListView) listPresenter.view;
            if (view != null) {
                view.showVideoList(videos);
            }
        });
    }
}
