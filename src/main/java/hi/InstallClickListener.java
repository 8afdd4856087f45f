/*
 * Click handler with two branches chosen by mode. Mode 0 installs a backed-up APK from its path
 * through the backup presenter's view, then closes the info dialog. Any other mode handles a tap
 * on a junk-list row. It either opens the usage-access dialog, when the row's permission view is
 * shown, or toggles the row's check box and informs the adapter.
 */
package hi;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.welvelix.common.ui.view.PartialCheckBox;

import analytics.AnalyticsManager;

import app.junk.ItemList;

import app.ui.backup.BackupAppView;

import adapter.JunkAdapter;

import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter;
import ora.lib.junkclean.ui.activity.JunkAdapterListener;
import ora.lib.junkclean.ui.activity.ScanJunkActivity;

public final class InstallClickListener implements View.OnClickListener {

    public final int mode;
    public final Object target;
    public final Object extra;
    public final Object extraTwo;

    public InstallClickListener(Object t, Object e, Object e2, int mode) {
        this.mode = mode;
        this.target = t;
        this.extra = e;
        this.extraTwo = e2;
    }

    @Override
    public final void onClick(View v1) {
        switch(mode){
            case 0:{
                AppBackupManagerActivity.BackupApkInfoDialog dialogFragment = (AppBackupManagerActivity.BackupApkInfoDialog) this.target;
                AppBackupManagerActivity activity = (AppBackupManagerActivity) this.extra;
                String path = (String) this.extraTwo;
                // The event is logged before any checks, so it counts taps that end without an
                // install.
                AnalyticsManager.getInstance().logEvent("CLK_AM_BackupManager_Install_APK", null);
                BackupAppView view = (BackupAppView) ((AppBackupManagerPresenter) activity.getPresenter()).view;
                // A null view or PackageManager skips the install, but the dialog is still
                // dismissed below.
                if (view != null) {
                    PackageManager packageManager = view.getContext().getPackageManager();
                    if (packageManager != null) {
                        // Below API 26, the install starts directly. From API 26 on, the app
                        // must be allowed to request package installs, or the view asks for that
                        // permission instead.
                        if (Build.VERSION.SDK_INT < 26) {
                            AppBackupManagerPresenter.installApk(view.getContext(), path);
                        } else if (!packageManager.canRequestPackageInstalls()) {
                            view.showScanning();
                        } else {
                            AppBackupManagerPresenter.installApk(view.getContext(), path);
                        }
                    }
                }
                dialogFragment.dismiss();
                break;
            }

            default:{
                JunkAdapter adapter = (JunkAdapter) this.target;
                JunkAdapter.ItemViewHolder holder = (JunkAdapter.ItemViewHolder) this.extra;
                ItemList itemList = (ItemList) this.extraTwo;
                // A permission view with visibility 0 means the tap asks for access instead of
                // changing the selection.
                if (holder.requestPermissionView.getVisibility() == 0) {
                    int type = itemList.type;
                    JunkAdapter.Listener listener = adapter.listener;
                    // When the adapter has no listener, the tap does nothing.
                    if (listener != null) {
                        JunkAdapterListener adapterListener = (JunkAdapterListener) listener;
                        ScanJunkActivity.CachePermissionDialog dialog = new ScanJunkActivity.CachePermissionDialog();
                        Bundle arguments = new Bundle();
                        // The dialog is created with "CLOSE_TO_CLEAN" set to false and shown on
                        // the listener's activity under the tag "AskForUsageAccessDialogFragment".
                        arguments.putBoolean("CLOSE_TO_CLEAN", false);
                        dialog.setArguments(arguments);
                        dialog.showSafely(adapterListener.activity, "AskForUsageAccessDialogFragment");
                    }
                } else {
                    PartialCheckBox checkBox = holder.checkBox;
                    int checkState = checkBox.getCheckState();
                    // Check states 2 and 3 both become 1 and mark the item checked. Any other
                    // state becomes 2 and unchecks it, so a tap on state 1 gives 2, and a tap on
                    // state 3 gives 1.
                    if (checkState != 3 && checkState != 2) {
                        checkBox.setCheckState(2);
                        adapter.setItemChecked(itemList, false);
                    } else {
                        checkBox.setCheckState(1);
                        adapter.setItemChecked(itemList, true);
                    }
                }
                break;
            }
        }
    }
}
