package handler;

import android.view.View;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;

/**
 * "Check permissions" of the app info sheet: the app's permissions screen, then the sheet closes.
 */
public final class CheckPermissionsClickListener implements View.OnClickListener {
    public final AppManagerActivity.AppInfoDialog dialog;
    public final AppManagerActivity activity;
    public final String appName;
    public final String packageName;

    public CheckPermissionsClickListener(AppManagerActivity.AppInfoDialog dialog, AppManagerActivity activity, String appName, String packageName) {
        this.dialog = dialog;
        this.activity = activity;
        this.appName = appName;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        AppPermissionsActivity.start(activity, appName, packageName);
        dialog.dismiss();
    }
}
