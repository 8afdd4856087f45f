package zo;

import java.util.List;

import app.photo.RecycledPhotoGroup;

import functional.Function;

import ora.lib.similarphoto.ui.presenter.PhotoRecycleBinPresenter;

/**
 * Turns a reload signal into the current recycled photo groups (runs on the io scheduler).
 */
public final class PhotoFunction implements Function<Object, List<RecycledPhotoGroup>> {
    public final PhotoRecycleBinPresenter presenter;

    public PhotoFunction(PhotoRecycleBinPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final List<RecycledPhotoGroup> apply(Object signal) {
        return presenter.photoLoader.load();
    }
}
