/*
 * Presenter contract: refresh the scan, and pass on the set of selected package names.
 */
package app.scan.ui;

import java.util.HashSet;

import presenter.BasePresenter2;

public interface ScanCallback extends BasePresenter2 {

    void refresh();
    void updateSelected(HashSet<String> selectedPackageNames);
}
