package contract;

import presenter.BasePresenter2;

/**
 * The main screen's presenter: runs the first-start scan of installed games.
 */
public interface ScanPresenter extends BasePresenter2 {
    void startScan();
}
