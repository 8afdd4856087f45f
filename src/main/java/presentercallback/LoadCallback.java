package presentercallback;

import androidx.core.util.Consumer;

import java.util.ArrayList;

import app.elvifen.callback.ScanProgressCallback;

import ora.lib.jalrivia.ui.presenter.JalriViaGalleryPresenter;

/**
 * (presenter, mode) result handler. Mode 1: the gallery's photo groups arrived; the presenter keeps
 * them and the gallery shows them.
 */
public final class LoadCallback implements Consumer<ArrayList> {
    public final Object presenter;
    public final int mode;

    public LoadCallback(Object presenter, int mode) {
        this.presenter = presenter;
        this.mode = mode;
    }

    @Override
    public final void accept(ArrayList groups) {
        if (mode != 1) {
            return;
        }
        JalriViaGalleryPresenter galleryPresenter = (JalriViaGalleryPresenter) presenter;
        galleryPresenter.photoList.clear();
        galleryPresenter.photoList.addAll(groups);
        ScanProgressCallback view = galleryPresenter.view;
        if (view != null) {
            view.onResult(groups);
        }
    }
}
