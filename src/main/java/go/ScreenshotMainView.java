package go;

import java.util.List;

import mvpview.BaseView;

import screenshot.model.ScreenshotBucket;

/**
 * View of the screenshot list. The presenter and its jobs report in their own terms (setGroups,
 * setTotalCount, showSelectedCount, onImagesDeleted, notifyDataChanged, showLoading); those are
 * mapped here onto what the screen does.
 */
public interface ScreenshotMainView extends BaseView {
    void showGroups(List<ScreenshotBucket> groups);

    void hideLoading();

    /**
     * Closes the cleaning dialog and reports how many were cleaned.
     */
    void showTotalSize(int cleanedCount);

    /**
     * Moves the cleaning dialog on to the given count.
     */
    void showProgress(int progress);

    void showEmptyState();

    /**
     * Opens the cleaning dialog for the given total.
     */
    void showDeleteResult(int total);

    default void setGroups(List<ScreenshotBucket> groups) {
        showGroups(groups);
    }

    default void setTotalCount(int total) {
        showDeleteResult(total);
    }

    default void showSelectedCount(int count) {
        showProgress(count);
    }

    default void onImagesDeleted(int count) {
        showTotalSize(count);
    }

    /**
     * The selection changed: the cells and the select-all box are redrawn.
     */
    default void notifyDataChanged() {
        showEmptyState();
    }

    /**
     * The loading view shows from the layout until the first list arrives; a reload keeps the list
     * on screen until the new one replaces it.
     */
    default void showLoading() {
    }
}
