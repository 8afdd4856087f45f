/*
 * View contract for an app scan screen, covering start, progress, current app and path, virus
 * count, results or empty state, score, cancellation and completion, plus a Context.
 */
package app.ui.backup;

import android.content.Context;

import java.util.List;

import model.AppInfo;

import mvpview.BaseView;

public interface ScanView2 extends BaseView {

    void onScanStarted();

    void updateProgress(int progress, int maxCount);

    void showAppName(String appName);

    void showVirusFound(int virusCount, String s);

    void onScanFinished();

    void showResults(List<AppInfo> scanResult);

    void showEmpty();

    void hideProgress();

    void showResultPage();

    void showScore(int masterScore, int totalRate, boolean b);

    void showScanningPath(String s);

    void showCancelled();

    Context getContext();
}
