/*
 * View contract for a threat scan and clean screen. It receives counters (total, progress,
 * threats, risks, ignored, results, clean, deleted), the current path and scan start and stop. It
 * also covers cleaning start, progress and completion, single threat or risk items, an empty view
 * and a completion dialog.
 */
package app.scan.view;

import android.content.Context;

import app.news.NewsItem;

import ora.lib.antivirus.model.RiskThreatData;
import ora.lib.antivirus.model.ThreatData;

import mvpview.BaseView;

public interface ThreatScanView extends BaseView {
    Context getContext();

    void showTotalCount(int count);

    void showCurrentPath(String path);

    void showProgressCount(int count);

    void showThreatCount(int count);

    void showRiskCount(int count);

    void showIgnoredCount(int count);

    void showResultCount(int count);

    void showCleanCount(int count);

    void showDeletedCount(int count);

    void showScanStart();

    void showScanStop();

    void showEmptyView();

    void showCleanStart(int count);

    void showCleanProgress(int process);

    void showCleanDone(NewsItem threat);

    void showThreatItem(ThreatData threat);

    void showRiskItem(RiskThreatData risk);

    void showCompleteDialog();

    void onScanStarted();
}
