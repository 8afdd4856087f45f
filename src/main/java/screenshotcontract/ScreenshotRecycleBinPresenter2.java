package screenshotcontract;

import java.util.List;

import presenter.BasePresenter2;

import screenshot.model.ScreenshotDayGroup;
import screenshot.model.ScreenshotFile;

/**
 * Presenter of the screenshot recycle bin: loading, selection by file name, restore and delete of
 * the selected.
 */
public interface ScreenshotRecycleBinPresenter2 extends BasePresenter2 {
    boolean isSelected(ScreenshotFile item);

    List<ScreenshotFile> getItems();

    void deleteAll();

    void setSelected(List<ScreenshotFile> items, boolean selected);

    List<ScreenshotDayGroup> getGroups();

    void clearAll();

    void recoverAll();

    default List<ScreenshotDayGroup> getRecycledGroups() {
        return getGroups();
    }

    default void deleteScreenshots() {
        deleteAll();
    }

    default void setFilesSelected(List<ScreenshotFile> items, boolean selected) {
        setSelected(items, selected);
    }

    /**
     * Selects or clears every file of a day group.
     */
    @SuppressWarnings("unchecked")
    default void setItemSelected(expandable.ExpandableItem group, boolean selected) {
        setSelected((List<ScreenshotFile>) group.items, selected);
    }
}
