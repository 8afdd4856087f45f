/*
 * Implements BackupApkAdapter.DialogListener and keeps the AppBackupManagerActivity it was built
 * for in a final field.
 */
package ora.lib.appmanager.ui.activity;

import backupadapter.BackupApkAdapter;

public final class AppBackupManagerListener implements BackupApkAdapter.DialogListener {
    public final AppBackupManagerActivity activity;

    public AppBackupManagerListener(AppBackupManagerActivity activity) {
        this.activity = activity;
    }
}
