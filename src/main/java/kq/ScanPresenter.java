package kq;

import presenter.BasePresenter2;

/**
 * The Network tab's presenter: scans the traffic of the given scope.
 */
public interface ScanPresenter extends BasePresenter2 {
    void cancelScan();

    void startScan(int permissionScope, long interval);
}
