package screenshotcontract;

import java.util.ArrayList;
import java.util.List;

import ora.lib.screenshotclean.model.ScreenshotImage;

import presenter.BasePresenter2;

/**
 * Presenter of the screenshot list: loading, selection by image id, and cleaning into the recycle
 * bin.
 */
public interface ScreenshotListAdapter extends BasePresenter2 {
    boolean isSelected(ScreenshotImage image);

    List<ScreenshotImage> getImages();

    void setSelected(List<ScreenshotImage> images, boolean selected);

    ArrayList<ScreenshotImage> getSortedImages();

    void clearAll();

    void deleteImages(List<ScreenshotImage> images);

    default void setImagesSelected(List<ScreenshotImage> images, boolean selected) {
        setSelected(images, selected);
    }

    default List<ScreenshotImage> getSelectedImages() {
        return getSortedImages();
    }

    default List<ScreenshotImage> getItems() {
        return getImages();
    }

    default void handleScreenshots(List<ScreenshotImage> images, boolean selected) {
        setSelected(images, selected);
    }

    default List<ScreenshotImage> getAllImages() {
        return getImages();
    }
}
