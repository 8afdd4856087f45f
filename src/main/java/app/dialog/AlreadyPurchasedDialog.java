/*
 * Abstract alert dialog telling the user a purchase already exists. It has an acknowledge button
 * and a contact button whose listener calls the subclass's onContactUs.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public abstract class AlreadyPurchasedDialog extends AlertDialogFragment {

    @NonNull
    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = new Builder(this.getContext());
        builder.setMessage(R.string.dialog_message_already_purchase_iab_license);
        // With a null listener the positive button runs no code of this class.
        builder.setPositiveButton(R.string.got_it, null);
        builder.setNegativeButton(R.string.contact_us, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                AlreadyPurchasedDialog.this.onContactUs();
            }
        });
        return builder.build();
    }

    /**
     * Dismissal only runs the superclass handling, and final stops subclasses from overriding it,
     * so no callback fires when this dialog closes.
     */
    @Override
    public final void onDismiss(@NonNull DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
    }

    public abstract void onContactUs();
}
