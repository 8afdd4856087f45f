/*
 * On confirm, records the package as pending on the app manager screen. If storage access is
 * already held, it adds the package through the presenter; otherwise it asks for access. On API 30
 * and later it checks all-files access, and below that it checks runtime storage permissions. The
 * info dialog is dismissed in every case.
 */
package hi;

import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.media3.exoplayer.analytics.k0_2;

import com.velvotra.core.AdsManager;

import app.ads.ActivityStarter;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

import breakin.BreakInAlertHelper;

public final class PermissionGrantClickListener implements View.OnClickListener {

    public final AppManagerActivity.AppInfoDialog tab;
    public final AppManagerActivity activity;
    public final String packageName;

    public PermissionGrantClickListener(AppManagerActivity.AppInfoDialog tab, AppManagerActivity activity, String packageName) {
        this.tab = tab;
        this.activity = activity;
        this.packageName = packageName;
    }

    // confirm storage permission
    @Override
    public final void onClick(View v) {
        AppManagerActivity.AppInfoDialog infoDialog = tab;
        AppManagerActivity appManagerActivity = activity;
        // The pending selection is set before any branch, so it is in place whether the package is
        // added now or a request starts.
        appManagerActivity.pendingData = new AppManagerActivity.PendingSelection(null, packageName);
        if (Build.VERSION.SDK_INT >= 30) {
            if (Environment.isExternalStorageManager()) {
                appManagerActivity.getPresenter().addPackage(packageName);
            } else {
                // The settings request uses code 1647, and afterwards the back-to-front ad setting
                // is turned on.
                ActivityStarter.requestAllFilesAccess(appManagerActivity, 1647, true);
                AdsManager.getInstance();
                AdsManager.setBackToFrontAdEnabled();
            }
        } else {
            BreakInAlertHelper permissionHelper = appManagerActivity.titleBarHelper;
            if (permissionHelper.hasPermissions(AppManagerActivity.STORAGE_PERMISSIONS)) {
                appManagerActivity.getPresenter().addPackage(packageName);
            } else {
                // The permissions are requested with a k0_2 callback built from 15, the activity
                // and the package, and with the flag false.
                appManagerActivity.titleBarHelper.requestPermissions(AppManagerActivity.STORAGE_PERMISSIONS, new k0_2(15, appManagerActivity, packageName), false);
            }
        }

        infoDialog.dismiss();
    }
}
