/*
 * Acts as one button handler shared by five dialog fragments, with the constructor's type choosing
 * which fragment class the stored dialog is cast to and what happens. Type 0 finishes the app-lock
 * main screen, and 1 sets an OK result on the explorer-guide host. Type 2 resets or increments a
 * stored launch counter on a debug screen, and 3 dismisses the Wi-Fi dialog and leaves the
 * speed-test screen. Any other type deletes the recycle bin's selected files and sends an
 * analytics event. Dialog and type are fixed together at construction, and a mismatched pair
 * throws ClassCastException on click.
 */
package listeners;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.welvelix.common.ui.dialog.BaseDialogFragment;

import analytics.AnalyticsManager;

import logging.Logger2;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.HashSet;

import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.emptyfolder.ui.activity.sd.HowToEnableDocumentUIActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;
import ora.lib.networkspeed.ui.activity.PrepareNetworkSpeedTestActivity;
import ora.lib.whatsappcleaner.ui.activity.FileRecycleBinActivity;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    /**
     * Values 0 to 3 pick a specific dialog; every other value takes the recycle-bin delete branch.
     */
    public final int type;

    /**
     * Held as the base fragment type and cast in each branch to the class that the type promises.
     */
    public final BaseDialogFragment dialog;

    public DialogButtonClickListener(BaseDialogFragment baseDialogFragment, int type) {
        this.type = type;
        this.dialog = baseDialogFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The type tells which dialog this listener serves.
        switch (this.type) {
            // Finishes the hosting AppLockMainActivity when the fragment is still attached; a
            // detached fragment gets null from getActivity and nothing happens. The pressed button
            // is not checked.
            case 0:
                AppLockMainActivity.GrantUsageAccessDialogFragment grantUsageAccessDialogFragment = (AppLockMainActivity.GrantUsageAccessDialogFragment) this.dialog;
                int grantDialogDefault = AppLockMainActivity.GrantUsageAccessDialogFragment.defaultValue;
                AppLockMainActivity appLockMainActivity = (AppLockMainActivity) grantUsageAccessDialogFragment.getActivity();
                if (appLockMainActivity != null) {
                    int mainActivityDefault = AppLockMainActivity.defaultValue;
                    appLockMainActivity.finish();
                    return;
                }
                return;
            case 1:
                HowToEnableDocumentUIActivity.EnableExplorerForMiuiDialogFragment enableExplorerForMiuiDialogFragment = (HowToEnableDocumentUIActivity.EnableExplorerForMiuiDialogFragment) this.dialog;
                int explorerDialogDefault = HowToEnableDocumentUIActivity.EnableExplorerForMiuiDialogFragment.defaultValue;
                // setResult(-1) is Activity.RESULT_OK. The activity is not finished here, so the
                // result reaches the caller only when that activity finishes later.
                Activity fragmentActivity = enableExplorerForMiuiDialogFragment.getActivity();
                if (fragmentActivity != null) {
                    fragmentActivity.setResult(-1);
                    return;
                }
                return;
            case 2:
                MiscInfoDebugActivity.LaunchCountDialogFragment launchCountDialogFragment = (MiscInfoDebugActivity.LaunchCountDialogFragment) this.dialog;
                int launchDialogDefault = MiscInfoDebugActivity.LaunchCountDialogFragment.DEFAULT_VALUE;
                SharedPreferences.Editor editor = null;
                // which 0 resets launch_times to 0, which 1 adds one to it, and any other value
                // does nothing. The counter lives in the private "main" preferences file in both
                // cases.
                if (which == 0) {
                    // Assumes the fragment is attached when tapped, since getActivity is used
                    // directly here.
                    SharedPreferences sharedPreferences = launchCountDialogFragment.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences != null) {
                        editor = sharedPreferences.edit();
                    }
                    if (editor != null) {
                        editor.putInt("launch_times", 0);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background.
                        editor.apply();
                    }
                    MiscInfoDebugActivity miscInfoDebugActivity = (MiscInfoDebugActivity) launchCountDialogFragment.getActivity();
                    Logger2 logger = MiscInfoDebugActivity.logger;
                    miscInfoDebugActivity.refreshInfoItems();
                    return;
                } else if (which != 1) {
                    return;
                } else {
                    Context activity = launchCountDialogFragment.getActivity();
                    SharedPreferences sharedPreferences2 = launchCountDialogFragment.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                    // Reads the current count, using 0 when the key is missing, then adds one. A
                    // stored 5 becomes 6, and a missing key becomes 1.
                    int launchTimes = (sharedPreferences2 == null ? 0 : sharedPreferences2.getInt("launch_times", 0)) + 1;
                    SharedPreferences sharedPreferences3 = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                    if (sharedPreferences3 != null) {
                        editor = sharedPreferences3.edit();
                    }
                    if (editor != null) {
                        editor.putInt("launch_times", launchTimes);
                        editor.apply();
                    }
                    // Both branches cast the host to MiscInfoDebugActivity and call
                    // refreshInfoItems after the preference edit has been applied.
                    MiscInfoDebugActivity miscInfoDebugActivity2 = (MiscInfoDebugActivity) launchCountDialogFragment.getActivity();
                    Logger2 logger2 = MiscInfoDebugActivity.logger;
                    miscInfoDebugActivity2.refreshInfoItems();
                    return;
                }
            case 3:
                PrepareNetworkSpeedTestActivity.WifiUnavailableDialog wifiUnavailableDialog = (PrepareNetworkSpeedTestActivity.WifiUnavailableDialog) this.dialog;
                int wifiDialogDefault = PrepareNetworkSpeedTestActivity.WifiUnavailableDialog.DEFAULT_STATE;
                PrepareNetworkSpeedTestActivity prepareNetworkSpeedTestActivity = (PrepareNetworkSpeedTestActivity) wifiUnavailableDialog.getActivity();
                if (prepareNetworkSpeedTestActivity != null) {
                    // The dialog is dismissed through its own helper before the host activity
                    // finishes. Without an attached activity neither step runs.
                    wifiUnavailableDialog.dismissSafely(prepareNetworkSpeedTestActivity);
                    prepareNetworkSpeedTestActivity.finish();
                    return;
                }
                return;
            default:
                // Default branch: the pressed button is ignored, and the host activity is used
                // without a null check.
                FileRecycleBinActivity.DeleteConfirmDialogFragment deleteConfirmDialogFragment = (FileRecycleBinActivity.DeleteConfirmDialogFragment) this.dialog;
                int deleteDialogDefault = FileRecycleBinActivity.DeleteConfirmDialogFragment.defaultValue;
                FileRecycleBinActivity fileRecycleBinActivity = (FileRecycleBinActivity) deleteConfirmDialogFragment.getActivity();
                // The adapter's selectedFiles set is passed to the presenter, and the same set
                // supplies the count for the analytics event.
                HashSet selectedFiles = fileRecycleBinActivity.adapter.selectedFiles;
                fileRecycleBinActivity.getPresenter().deleteFiles(selectedFiles);
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap hashMap = new HashMap();
                // The event carries one "range" parameter that AppUtils.formatCountRange computes
                // from the number of selected files.
                hashMap.put("range", AppUtils.formatCountRange(selectedFiles.size()));
                analyticsManager.sendEvent("delete_similar_photos_in_recycle_bin", hashMap);
                return;
        }
    }
}
