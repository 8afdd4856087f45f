/*
 * View contract for a scan screen. It receives a ScanResult that may be null, completion,
 * cancellation and progress display, and supplies a Context.
 */
package app.scan.view;

import android.content.Context;

import androidx.annotation.Nullable;

import ora.lib.common.avengine.model.ScanResult;

import mvpview.BaseView;

public interface ScanView2 extends BaseView {
    void showScanResult(@Nullable ScanResult scanResult);
    void showScanComplete();
    void showScanCanceled();
    void showProgress();
    Context getContext();
}
