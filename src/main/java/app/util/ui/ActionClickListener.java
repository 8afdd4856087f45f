/*
 * Routes clicks from several screens through one View.OnClickListener, and its integer type picks
 * the action. Type 0 forwards an ActionPopup item choice and closes the popup, 1 opens a backup
 * APK info dialog, and 2 opens the system app details screen. Type 3 passes the current screenshot
 * to the activity's presenter, and any other value removes a Wi-Fi whitelist record. Each branch
 * casts target and extra to the classes it expects, so a mismatched triple throws
 * ClassCastException on click rather than at construction.
 */
package app.util.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import wifirisk.ToolbarRecord;
import com.velvotra.core.AdsManager;

import toolbar.ui.RecordPresenterCallbacks;
import logging.ErrorReporter;

import java.util.Collections;
import java.util.List;

import screenshotcontract.ScreenshotListAdapter;
import app.ui.dialog.ScreenshotViewerDialog;
import backupadapter.BackupApkAdapter;
import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppBackupManagerListener;
import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import base.BaseSecureActivity;
import usage.AppUsageItem;
import app.renlalin.ui.RecentAppFragment;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the switch branch, and target and extra must be the objects that branch casts them
     * to; ActionPopup, for example, uses type 0 with itself and an ActionItem.
     */
    public final int type;
    public final Object target;
    public final Object extra;

    public ActionClickListener(int type, Object target, Object extra) {
        this.type = type;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0: { // ActionPopup
                ActionPopup p = (ActionPopup) this.target;
                ActionPopup.ActionItem item = (ActionPopup.ActionItem) this.extra;
                // The listener runs first. Afterwards the window reference is cleared, while the
                // menu reference is kept after dismissing.
                if (p.listener != null) {
                    p.listener.onItemClick(item);
                }
                if (p.popupWindow != null) {
                    p.popupWindow.dismiss();
                    p.popupWindow = null;
                }
                if (p.menu != null) {
                    p.menu.dismiss();
                }
                break;
            }
            case 1: { // BackupApkAdapter
                BackupApkAdapter adapter = (BackupApkAdapter) this.target;
                BackupApk apk = (BackupApk) this.extra;
                // Without a listener the click does nothing. Otherwise the APK goes to the dialog
                // under the key "APK", and the dialog is shown with tag "backup_menu_dialog" on
                // the listener's activity.
                if (adapter.listener != null) {
                    AppBackupManagerListener l = (AppBackupManagerListener) adapter.listener;
                    AppBackupManagerActivity.BackupApkInfoDialog f = new AppBackupManagerActivity.BackupApkInfoDialog();
                    Bundle args = new Bundle();
                    args.putParcelable("APK", apk);
                    f.setArguments(args);
                    f.showSafely(l.activity, "backup_menu_dialog");
                }
                break;
            }
            case 2: { // RecentAppFragment Holder
                RecentAppFragment.AppViewHolder holder = (RecentAppFragment.AppViewHolder) this.target;
                AppUsageItem item = (AppUsageItem) this.extra;
                // Finds the fragment hosting the row; if that fragment is detached it has no
                // activity, and the click is ignored.
                Fragment f = androidx.fragment.app.FragmentManager.findFragment(holder.itemView);
                if (f.getActivity() != null) {
                    AdsManager.getInstance().getClass();
                    AdsManager.setBackToFrontAdEnabled();
                    
                    // The package: URI built from item.packageName, such as package:<name>, tells
                    // the settings screen which app to show.
                    Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", item.packageName, null));
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Failures starting the settings screen are reported instead of crashing the
                    // click.
                    try {
                        f.startActivity(intent);
                    } catch (Exception e) {
                        ErrorReporter.getInstance().report(e);
                    }
                }
                break;
            }
            case 3: { // ScreenshotViewerDialog
                ScreenshotViewerDialog s = (ScreenshotViewerDialog) this.target;
                List<ScreenshotImage> list = (List<ScreenshotImage>) this.extra;
                FragmentActivity activity = s.getActivity();
                // Acts only when the host is a BaseSecureActivity whose presenter is a
                // ScreenshotListAdapter; otherwise the click is ignored.
                if (activity != null && (activity instanceof BaseSecureActivity)) {
                    BaseSecureActivity baseSecureActivity = (BaseSecureActivity) activity;
                    if (baseSecureActivity.getPresenter() instanceof ScreenshotListAdapter) {
                        ScreenshotListAdapter adapter = (ScreenshotListAdapter) baseSecureActivity.getPresenter();
                        // Sends only the image on the visible page, together with whether the
                        // select checkbox is ticked; with page index 2, list.get(2) is sent as a
                        // one-element list.
                        adapter.handleScreenshots(Collections.singletonList(list.get(s.viewPager.getCurrentItem())), s.selectCheckBox.isChecked());
                    }
                }
                break;
            }
            default: { // WifiSecurityWhiteListActivity Holder
                WifiSecurityWhiteListActivity.WhiteListWifiViewHolder holder = (WifiSecurityWhiteListActivity.WhiteListWifiViewHolder) this.target;
                ToolbarRecord record = (ToolbarRecord) this.extra;
                ((RecordPresenterCallbacks) holder.owner.getPresenter()).removeRecord(record);
                break;
            }
        }
    }
}
