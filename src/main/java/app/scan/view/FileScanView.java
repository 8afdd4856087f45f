/*
 * View contract that receives either a selected file path or an error message.
 */
package app.scan.view;

import presenter.BasePresenter2;

public interface FileScanView extends BasePresenter2 {
    void onFileSelected(String path);

    void showError(String errorMsg);
}
