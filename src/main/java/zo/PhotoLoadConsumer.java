package zo;

import java.util.List;

import app.photo.RecycledPhotoGroup;

import functional.Consumer;

import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;

import yo.PhotoRecycleBinView;

/**
 * Shows freshly loaded recycled photo groups on the attached view.
 */
public final class PhotoLoadConsumer implements Consumer<List<RecycledPhotoGroup>> {
    public final PhotoRecycleBinPresenter presenter;

    public PhotoLoadConsumer(PhotoRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(List<RecycledPhotoGroup> groups) {
        PhotoRecycleBinView view = (PhotoRecycleBinView) presenter.attachedView;
        if (view == null) {
            return;
        }
        view.showRecycledPhotos(groups);
    }
}
