package androidx.media3.ui;

import android.content.Context;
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
            case 3: {
                // "Save" of the developer screen's user random number picker.
                ora.lib.main.ui.activity.developer.DeveloperActivity.UserRandomNumberDialog numberDialog =
                        (ora.lib.main.ui.activity.developer.DeveloperActivity.UserRandomNumberDialog) target;
                android.widget.NumberPicker numberPicker = (android.widget.NumberPicker) argument;
                ora.lib.main.ui.activity.developer.DeveloperActivity activity =
                        (ora.lib.main.ui.activity.developer.DeveloperActivity) numberDialog.getActivity();
                if (activity == null) {
                    return;
                }
                android.content.SharedPreferences preferences = activity.getSharedPreferences("main", Context.MODE_PRIVATE);
                if (preferences != null) {
                    preferences.edit().putInt("user_random_number", numberPicker.getValue()).apply();
                }
                activity.populateInfoList();
                return;
            }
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
