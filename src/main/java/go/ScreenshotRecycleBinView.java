package go;

import java.util.List;

import mvpview.BaseView;

import screenshot.model.ScreenshotDayGroup;

/**
 * View of the screenshot recycle bin. The presenter and its jobs report in their own terms
 * (showItems, setDeleteTotal, showProcessedCount, onFinished, setRecoverTotal, showSelectedCount,
 * onItemsRemoved, notifyDataChanged); those are mapped here onto the screen's methods.
 */
public interface ScreenshotRecycleBinView extends BaseView {
    void showRecycledGroups(List<ScreenshotDayGroup> groups);

    /**
     * Closes the delete dialog and shows the groups left.
     */
    void showLoadingDone();

    /**
     * Redraws the rows and the buttons after a selection change.
     */
    void showEmptyView();

    /**
     * Opens the delete dialog for the given total.
     */
    void showRestoreProgress(int total);

    /**
     * Moves the delete dialog on to the given count.
     */
    void showRestoredCount(int count);

    /**
     * Opens the restore dialog for the given total.
     */
    void showDeletedResult(int total);

    /**
     * Moves the restore dialog on to the given count.
     */
    void showDeleteProgress(int count);

    /**
     * Restoring finished: the screen remembers the change for the list behind it.
     */
    void onRestored();

    default void showItems(List<ScreenshotDayGroup> groups) {
        showRecycledGroups(groups);
    }

    default void notifyDataChanged() {
        showEmptyView();
    }

    default void setDeleteTotal(int total) {
        showRestoreProgress(total);
    }

    default void showProcessedCount(int count) {
        showRestoredCount(count);
    }

    default void onFinished() {
        showLoadingDone();
    }

    default void setRecoverTotal(int total) {
        showDeletedResult(total);
    }

    default void showSelectedCount(int count) {
        showDeleteProgress(count);
    }

    default void onItemsRemoved() {
        onRestored();
    }
}
