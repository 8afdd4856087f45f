package callbacks;

import androidx.core.util.Consumer;

import java.util.List;

import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.presenter.CompressPreviewPresenter;

import videocontract.CompressPreviewView;

/**
 * (presenter, mode) result of a video query. Mode 2: the chosen videos go to the preview, on the
 * main thread.
 */
public final class QueryCallback implements Consumer<List<VideoInfo>> {
    public final Object presenter;
    public final int mode;

    public QueryCallback(Object presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(List<VideoInfo> videos) {
        if (mode != 2) {
            return;
        }
        CompressPreviewPresenter previewPresenter = (CompressPreviewPresenter) presenter;
        previewPresenter.mainHandler.post(() -> {
            CompressPreviewView view = (CompressPreviewView) previewPresenter.view;
            if (view != null) {
                view.showData(videos);
            }
        });
    }
}
