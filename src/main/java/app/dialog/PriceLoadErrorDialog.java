/*
 * Abstract alert dialog shown when product prices fail to load, with one acknowledge button;
 * dismissing it calls the subclass's onPriceLoadErrorDismissed.
 */
package app.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.welvelix.common.ui.dialog.AlertDialogFragment;

import phone.master.clean.battery.antivirus.ora.R;

public abstract class PriceLoadErrorDialog extends AlertDialogFragment {

    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Builder builder = new Builder(getActivity());
        builder.setTitle(R.string.dialog_title_load_price_error);
        builder.setMessage(R.string.msg_price_load_error);
        builder.setPositiveButton(R.string.got_it, null);
        return builder.build();
    }

    @Override
    public final void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after the superclass dismissal handling and fires on each dismissal, whatever
        // closed the dialog.
        this.onPriceLoadErrorDismissed();
    }

    public abstract void onPriceLoadErrorDismissed();
}
