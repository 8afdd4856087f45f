package presentercallback;

import androidx.core.util.Consumer;

import java.util.List;

import app.elvifen.callback.FileListCallback;

import ora.lib.jalrivia.ui.presenter.PhotoCompressingPresenter;

import photomodel.ImageItem;

/**
 * (presenter, mode) result handler. Mode 1: the photos to compress were checked; the compressing
 * screen sets itself up with the ones still there.
 */
public final class CompressCallback implements Consumer<List<ImageItem>> {
    public final Object presenter;
    public final int mode;

    public CompressCallback(Object presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(List<ImageItem> items) {
        if (mode != 1) {
            return;
        }
        PhotoCompressingPresenter compressingPresenter = (PhotoCompressingPresenter) presenter;
        FileListCallback view = compressingPresenter.view;
        if (view != null) {
            compressingPresenter.mainHandler.post(() -> view.onUpdated(items));
        }
    }
}
