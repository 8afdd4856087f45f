/*
 * Wires the positive button of the About screen's confirm dialog once the dialog is shown, when
 * its buttons exist. Setting a View click listener on the button replaces the dialog's own
 * handler, so that press no longer dismisses the dialog by itself; DialogButtonClickListener gets
 * the fragment, the feedback input and the dialog to act on.
 */
package main.ui;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import clicks.DialogButtonClickListener;

import com.rengwuxian.materialedittext.MaterialEditText;

import ora.lib.main.ui.activity.AboutActivity;

public final class AboutDialogShowListener implements DialogInterface.OnShowListener {
    public final MaterialEditText feedbackInput;
    public final AlertDialog dialog;
    public final AboutActivity.ConfirmDialogFragment owner;

    public AboutDialogShowListener(AboutActivity.ConfirmDialogFragment confirmDialogFragment, AlertDialog alertDialog, MaterialEditText materialEditText) {
        this.owner = confirmDialogFragment;
        this.dialog = alertDialog;
        this.feedbackInput = materialEditText;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        int defaultInt = AboutActivity.ConfirmDialogFragment.DEFAULT_VALUE;
        this.owner.getClass();
        // -1 is DialogInterface.BUTTON_POSITIVE.
        this.dialog.getButton(-1).setOnClickListener(new DialogButtonClickListener(this.owner, this.feedbackInput, this.dialog, 2));
    }
}
