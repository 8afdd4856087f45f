/*
 * Declares what a settings screen must offer its presenter: showing messages and progress, setting
 * title and selection count, showing file info and storage totals, and giving its Context.
 */
package app.settings.view;

import android.content.Context;

import batteryinfo.BatteryInfo;

import mvpview.BaseView;

public interface SettingView extends BaseView {
    void showMessage(String message, boolean isSuccess);

    void showProgress(int progress);

    void setTitle(String title);

    void setSelectedCount(int selectedCount);

    Context getContext();

    void setFileInfo(BatteryInfo batteryInfo);

    void setTotalSize(long totalSize);

    void setUsedSize(long usedSize);

    void setProgressPercent(float percent);
}
