/*
 * Click handler for confirm buttons in three dialogs, chosen by mode. Mode 0 opens the delete
 * confirmation for a backup APK, mode 1 passes a string to the app manager's showAppName, and any
 * other mode stores a typed version code. Modes 0 and 1 always dismiss their dialog. The
 * version-code branch dismisses only after a successful save; on bad input it shakes the field.
 */
package hi;

import android.content.Context;
import util.LogUtils;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rengwuxian.materialedittext.MaterialEditText;

import ora.lib.appmanager.model.BackupApk;
import ora.lib.appmanager.ui.activity.AppBackupManagerActivity;
import ora.lib.appmanager.ui.activity.AppManagerActivity;
import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class ConfirmClickListener implements View.OnClickListener {

    public final DialogFragment fragment;
    public final Object extra;
    public final Object target;
    public final int mode;
    /**
     * The arguments arrive as fragment, target, extra, then mode, and the cast types of target and
     * extra depend on the mode.
     */
    public ConfirmClickListener(DialogFragment f, Object t, Object e, int mode) {
        this.mode = mode;
        this.fragment = f;
        this.target = t;
        this.extra = e;
    }
    @Override
    public final void onClick(View v1) {
        switch (mode) {
            case 0:{
                AppBackupManagerActivity.BackupApkInfoDialog dialogFragment = (AppBackupManagerActivity.BackupApkInfoDialog) this.fragment;
                BackupApk backupApk = (BackupApk) this.target;
                AppBackupManagerActivity activity = (AppBackupManagerActivity) this.extra;
                // The delete confirmation is shown under the tag "delete_confirm_dialog" before
                // this info dialog is dismissed.
                AppBackupManagerActivity.DeleteBackupConfirmDialog.newInstance(backupApk).showSafely(activity, "delete_confirm_dialog");
                dialogFragment.dismiss();
                break;
            }

            case 1:{
                AppManagerActivity.AppInfoDialog dialogFragment = (AppManagerActivity.AppInfoDialog) this.fragment;
                AppManagerActivity appManagerActivity = (AppManagerActivity) this.target;
                String str = (String) this.extra;
                appManagerActivity.showAppName(str);
                dialogFragment.dismiss();
                break;
            }

            default: {
                MiscInfoDebugActivity.UpdateVersionCodeDialogFragment dialog = (MiscInfoDebugActivity.UpdateVersionCodeDialogFragment) this.fragment;
                MaterialEditText editText = (MaterialEditText) target;
                AlertDialog alertDialog = (AlertDialog) extra;
                String versionCodeStr = editText.getText().toString();
                // Empty input skips logging and parsing and just shakes the field.
                if (!TextUtils.isEmpty(versionCodeStr)) {
                    LogUtils.log("version code: ", versionCodeStr, MiscInfoDebugActivity.logger);
                    try {
                        // Text such as "42" is stored as 42. Non-numeric text, or a value outside
                        // int range, throws NumberFormatException, which the catch below turns
                        // into a shake.
                        int versionInt = Integer.parseInt(versionCodeStr);
                        SharedPreferences sharedPreferences = dialog.getActivity().getSharedPreferences("main", Context.MODE_PRIVATE);
                        // When preferences or the editor are null, nothing is written, but the
                        // refresh and dismiss still run.
                        SharedPreferences.Editor edit = sharedPreferences == null ? null : sharedPreferences.edit();
                        if (edit != null) {
                            edit.putInt("fresh_install_version_code", versionInt);
                            edit.apply();
                        }
                        ((MiscInfoDebugActivity) dialog.getActivity()).refreshInfoItems();
                        alertDialog.dismiss();
                    } catch (NumberFormatException e) {
                        editText.startAnimation(AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.shake));
                    }
                } else {
                    editText.startAnimation(AnimationUtils.loadAnimation(dialog.getActivity(), R.anim.shake));
                }
                break;
            }
        }
    }
}
