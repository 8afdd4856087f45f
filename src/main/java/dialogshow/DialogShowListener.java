package dialogshow;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import hi.ConfirmClickListener;

import ora.lib.main.ui.activity.developer.MiscInfoDebugActivity;

/**
 * Wires the OK button of the developer "Update Version Code" dialog once it is shown (AlertDialog
 * buttons exist only then); the button's own handler keeps the dialog open on bad input.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final MiscInfoDebugActivity.UpdateVersionCodeDialogFragment fragment;
    public final AlertDialog dialog;
    public final MaterialEditText versionCodeInput;

    public DialogShowListener(MiscInfoDebugActivity.UpdateVersionCodeDialogFragment fragment, AlertDialog dialog, MaterialEditText versionCodeInput) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.versionCodeInput = versionCodeInput;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(new ConfirmClickListener(fragment, versionCodeInput, dialog, 2));
    }
}
