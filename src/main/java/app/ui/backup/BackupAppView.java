/*
 * View contract for a backup APK list screen: scanning and loading states, grouped APK results, a
 * select-all state and an empty state, plus a Context.
 */
package app.ui.backup;

import android.content.Context;

import java.util.List;

import ora.lib.appmanager.model.BackupApk;

import expandable.ExpandableItem;

import mvpview.BaseView;

public interface BackupAppView extends BaseView {

    Context getContext();

    void showScanning();

    void setLoadingVisible(boolean visible);

    void showBackupApks(List<ExpandableItem<BackupApk>> backupApks);

    void setSelectAll(boolean selectAll);

    void showEmptyState();
}
