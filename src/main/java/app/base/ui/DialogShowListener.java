/*
 * Replaces the dialog's positive button click handler with the fragment's grantHelper once the
 * dialog is shown. It runs on show because AlertDialog's getButton returns null before that.
 */
package app.base.ui;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import ora.lib.common.ui.activity.BindNotificationDialogActivity;

public final class DialogShowListener implements DialogInterface.OnShowListener {
	public final BindNotificationDialogActivity.BindNotificationDialogFragment activity;
	public final AlertDialog dialog;

	public DialogShowListener(BindNotificationDialogActivity.BindNotificationDialogFragment activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		BindNotificationDialogActivity.BindNotificationDialogFragment it = activity;
		AlertDialog dialog = this.dialog;

		Button positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
		if (positiveButton != null) {
			positiveButton.setOnClickListener(it.grantHelper);
		}
	}
}
