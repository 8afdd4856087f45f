package contract;

import presenter.BasePresenter2;

/**
 * The notification clean main screen's presenter.
 */
public interface MainPresenterApi extends BasePresenter2 {
    /**
     * Empties the list of cleaned notifications; the view then sweeps the rows away.
     */
    void cleanAllNotifications();

    /**
     * Loads the cleaned notifications and shows them.
     */
    void requestClean();
}
