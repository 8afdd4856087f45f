package androidx.media3.ui;

import android.content.DialogInterface;

import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;

/**
 * Shared dialog button handler (mode, target, argument). Mode 1: "delete" of the backup delete
 * confirmation deletes that backup APK.
 */
public final class c0_2 implements DialogInterface.OnClickListener {
    public final int mode;
    public final Object target;
    public final Object argument;

    public c0_2(int mode, Object target, Object argument) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 1: {
                AppBackupManagerActivity activity = (AppBackupManagerActivity) target;
                activity.getPresenter().deleteBackupApk((String) argument);
                return;
            }
            default:
                break;
        }
    }
}
