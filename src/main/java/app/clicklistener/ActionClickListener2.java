/*
 * Routes clicks from several screens through one listener: actionType picks the case, and target
 * and payload are cast to the types that case expects, so a mismatched pairing throws
 * ClassCastException on click. Type 0 skips an app update, 1 asks to confirm deleting a backup
 * APK, 2 opens an app's permission screen, and any other value adds a Wi-Fi record to the
 * whitelist.
 */
package app.clicklistener;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.appupdate.UpdateDialogFragment;

import logging.Logger2;
import common.PreferenceStore;

import permissionmodel.AppScanResult;

import wifirisk.ToolbarRecord;

import permissionadapter.PermissionsHost;

import backupadapter.BackupApkAdapter;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerListener;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

public final class ActionClickListener2 implements View.OnClickListener {

    public final int actionType;
    public final Object target;
    public final Object payload;

    public ActionClickListener2(int actionType, Object target, Object payload) {
        this.actionType = actionType;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {
                UpdateDialogFragment dialogFragment = (UpdateDialogFragment) target;
                UpdateController.VersionInfo versionInfo = (UpdateController.VersionInfo) payload;
                UpdateController controller = UpdateController.getInstance();
                Logger2 logger = UpdateController.LOG;
                logger.info("User clicked skip button");
                // Without an attached activity there is no context, so the skip is only logged;
                // the dialog is still dismissed afterwards in both paths.
                if (dialogFragment.getActivity() == null) {
                    logger.error("dialogFragment or activity is null", null);
                } else {
                    Context context = dialogFragment.getActivity().getApplicationContext();
                    // For a skippable version, its code is stored under SkippedLatestVersionCode
                    // before the saved update info is reset.
                    if (controller.isSkippable(versionInfo)) {
                        logger.info("Version is skippable, reset update info and delete downloaded file");
                        long versionCode = versionInfo.versionCode;
                        PreferenceStore preferences = controller.preferences;
                        preferences.putLong(versionCode, context, "SkippedLatestVersionCode");
                        UpdateController.resetUpdateInfo(context, preferences);
                    } else {
                        logger.info("Version is not skippable, do nothing");
                    }
                }
                dialogFragment.dismiss();
                break;
            }
            case 1: {
                BackupApkAdapter adapter = (BackupApkAdapter) target;
                BackupApk item = (BackupApk) payload;
                BackupApkAdapter.DialogListener listener = adapter.listener;
                // Without a dialog listener the click does nothing; a listener is assumed to be an
                // AppBackupManagerListener, whose activity hosts the confirmation dialog.
                if (listener != null) {
                    AppBackupManagerListener backupManagerListener = (AppBackupManagerListener) listener;
                    AppBackupManagerActivity.DeleteBackupConfirmDialog.newInstance(item)
                            .showSafely(backupManagerListener.activity, "delete_confirm_dialog");
                }
                break;
            }
            case 2: {
                PermissionsHost host = (PermissionsHost) target;
                AppScanResult scanResult = (AppScanResult) payload;
                String packageName = scanResult.packageName;
                // Passes the scan result's app name and package name to start the permissions
                // screen from the host's activity.
                AppPermissionsActivity.start(host.activity, scanResult.appName, packageName);
                break;
            }
            // Catches every actionType other than 0, 1 and 2, e.g. 3.
            default: {
                WifiSecurityWhiteListActivity.WhiteListBottomSheetDialog.AlternativeWifiViewHolder holder =
                        (WifiSecurityWhiteListActivity.WhiteListBottomSheetDialog.AlternativeWifiViewHolder) target;
                ToolbarRecord record = (ToolbarRecord) payload;
                FragmentActivity activity = holder.dialog.getActivity();
                // The record is added only when the bottom sheet sits in a
                // WifiSecurityWhiteListActivity; otherwise the click is ignored.
                if (activity instanceof WifiSecurityWhiteListActivity) {
                    ((WifiSecurityWhiteListActivity) activity).getPresenter().addRecords(record);
                }
                break;
            }
        }
    }
}
