/*
 * View contract for a file scan screen: a scanning state, progress in percent with remaining time,
 * the list of per-category results, and the detail of one category.
 */
package app.scan.ui;

import android.content.Context;

import java.util.ArrayList;

import app.elvifen.model.FileScanStats;
import mvpview.BaseView;

public interface ScanView2 extends BaseView {

    void updateProgress(int percent, long remainingTime);

    Context getContext();

    void showResults(ArrayList<FileScanStats> results);

    void showDetail(FileScanStats category);

    void showScanning();
}
