/*
 * Wires the confirm button of the open-URL developer dialog once the dialog is shown.
 */
package app.news.web;

import android.content.DialogInterface;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.rengwuxian.materialedittext.MaterialEditText;

import hi.ActionClickListener;

import ora.lib.news.ui.activity.NewsDeveloperActivity;

public final class DeveloperDialogShowListener implements DialogInterface.OnShowListener {
   public final NewsDeveloperActivity.OpenUrlDialogFragment activityHolder;
   public final AlertDialog dialog;
   public final MaterialEditText editText;

   public DeveloperDialogShowListener(NewsDeveloperActivity.OpenUrlDialogFragment activityHolder, AlertDialog dialog, MaterialEditText editText) {
      super();
      this.activityHolder = activityHolder;
      this.dialog = dialog;
      this.editText = editText;
   }

   public final void onShow(DialogInterface dialogInterface) {
      int trigger = NewsDeveloperActivity.OpenUrlDialogFragment.INIT_TRIGGER;
      NewsDeveloperActivity.OpenUrlDialogFragment holder = this.activityHolder;
      holder.getClass();
      AlertDialog alertDialog = this.dialog;
      // AlertDialog buttons can only be fetched after the dialog is shown, which is why this runs
      // in onShow. Replacing the click listener here means the dialog no longer closes itself on
      // that button.
      Button positiveButton = alertDialog.getButton(-1);
      // ActionClickListener receives the fragment, the edit text and the dialog, so it can read
      // the typed text and decide when to dismiss. Action 2 selects its behaviour.
      positiveButton.setOnClickListener(new ActionClickListener(holder, this.editText, alertDialog, 2));
   }
}
