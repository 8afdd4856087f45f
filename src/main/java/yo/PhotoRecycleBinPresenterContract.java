package yo;

import java.util.HashSet;

import presenter.BasePresenter2;

/**
 * Presenter of the photo recycle bin.
 */
public interface PhotoRecycleBinPresenterContract extends BasePresenter2 {
    void deletePhotos(HashSet selectedPhotos);

    void restorePhotos(HashSet selectedPhotos);

    void emptyRecycleBin();
}
