package handler;

import android.view.View;

import ora.lib.appmanager.ui.activity.AppManagerActivity;

/**
 * Click handler (dialog, activity, package, mode). Mode 0: "share" of the app info sheet shares
 * the app's store link as text, then the sheet closes.
 */
public final class ShareAppClickListener implements View.OnClickListener {
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=";

    public final AppManagerActivity.AppInfoDialog dialog;
    public final AppManagerActivity activity;
    public final String packageName;
    public final int mode;

    public ShareAppClickListener(AppManagerActivity.AppInfoDialog dialog, AppManagerActivity activity, String packageName, int mode) {
        this.dialog = dialog;
        this.activity = activity;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0:
                activity.showScanningPath(STORE_URL + packageName);
                dialog.dismiss();
                return;
            default:
                break;
        }
    }
}
