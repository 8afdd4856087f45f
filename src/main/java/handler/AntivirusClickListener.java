package handler;

import android.content.Intent;
import android.view.View;

import ora.lib.antivirus.ui.activity.AntivirusAppsActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;

/**
 * Click handler (dialog, activity, package, mode). Mode 0: "scan for viruses" of the app info
 * sheet scans that one app, then the sheet closes.
 */
public final class AntivirusClickListener implements View.OnClickListener {
    public final AppManagerActivity.AppInfoDialog dialog;
    public final AppManagerActivity activity;
    public final String packageName;
    public final int mode;

    public AntivirusClickListener(AppManagerActivity.AppInfoDialog dialog, AppManagerActivity activity, String packageName, int mode) {
        this.dialog = dialog;
        this.activity = activity;
        this.packageName = packageName;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (mode) {
            case 0: {
                Intent intent = new Intent(activity, AntivirusAppsActivity.class);
                intent.putExtra(AntivirusAppsActivity.EXTRA_PACKAGE_NAME, packageName);
                activity.startActivity(intent);
                dialog.dismiss();
                return;
            }
            default:
                break;
        }
    }
}
