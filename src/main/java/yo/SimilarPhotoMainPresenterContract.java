package yo;

import java.util.Set;

import app.photo.ScannedPhoto;

import presenter.BasePresenter2;

/**
 * Presenter of the similar-photo screen.
 */
public interface SimilarPhotoMainPresenterContract extends BasePresenter2 {
    void startScan();

    void onSelectionChanged(Set<ScannedPhoto> selectedPhotos);
}
