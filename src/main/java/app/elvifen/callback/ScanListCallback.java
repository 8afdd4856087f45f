/*
 * Declares a presenter contract that supplies the currently selected files and is told when a scan
 * has finished.
 */
package app.elvifen.callback;

import java.util.ArrayList;

import presenter.BasePresenter2;

public interface ScanListCallback extends BasePresenter2 {
   ArrayList getSelectedFiles();

   void onScanFinished();
}
