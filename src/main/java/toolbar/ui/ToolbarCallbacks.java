package toolbar.ui;

import presenter.BasePresenter2;

/**
 * Presenter operations for the Wi-Fi security screen: start, check Wi-Fi, start the scan and resume
 * the check.
 */
public interface ToolbarCallbacks extends BasePresenter2 {

    void start();

    void checkWifi();

    void startScan();

    void resumeCheck();
}
