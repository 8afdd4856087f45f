/*
 * Click handler with two branches chosen by mode. Mode 0 opens the system app-details settings
 * page for the package and then dismisses the app info dialog. Every other mode opens the
 * permissions screen for a scanned app. The fragment and extra fields are cast to different types
 * in each branch.
 */
package hi;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import permissionmodel.AppScanResult;

import permissionadapter.PermissionAppAdapter;

import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.permissionmanager.ui.activity.AppPermissionsActivity;

public final class AppDetailsClickListener implements View.OnClickListener {


    public final Object fragment;
    public final String packageName;
    public final Object extra;
    public final int mode;
    /**
     * The argument order differs from the field order: mode comes first, then the package, then
     * the two objects whose types depend on mode.
     */
    public AppDetailsClickListener(int mode, String packageName, Object fragment, Object extra) {
        this.packageName = packageName;
        this.fragment = fragment;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public final void onClick(View v1) {
        switch(this.mode){
            default: {
                PermissionAppAdapter adapter = (PermissionAppAdapter) fragment;
                AppScanResult scanResult = (AppScanResult) extra;
                String pkg = packageName;
                // The app name comes from the scan result, while the package comes from this
                // listener. The adapter's activity is the context that starts the screen.
                AppPermissionsActivity.start(adapter.activity, scanResult.appName, pkg);
                break;
            }
            case 0: {
                AppManagerActivity.AppInfoDialog dialog = (AppManagerActivity.AppInfoDialog) this.fragment;
                final AppManagerActivity activity = (AppManagerActivity) this.extra;
                final String str = packageName;
                // Uri.fromParts builds a "package:" URI naming the app, so package "x.y" becomes
                // "package:x.y", and the settings page opens for it.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", str, null));
                intent.addCategory("android.intent.category.DEFAULT");
                intent.addFlags(268435456);
                activity.startActivity(intent);
                dialog.dismiss();
                break;
            }
        }
    }
}
