package dialog;

import android.content.DialogInterface;

import androidx.fragment.app.DialogFragment;

/**
 * OK of a message dialog. Type 1: the "toolbar started" notice of app lock, which only closes.
 */
public final class DialogOkListener implements DialogInterface.OnClickListener {
    public final DialogFragment dialog;
    public final int type;

    public DialogOkListener(DialogFragment dialog, int type) {
        this.dialog = dialog;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        if (type == 1) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
