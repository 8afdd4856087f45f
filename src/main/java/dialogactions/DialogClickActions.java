package dialogactions;

import android.content.DialogInterface;

/**
 * Dialog buttons (mode). 1: closes the dialog.
 */
public final class DialogClickActions implements DialogInterface.OnClickListener {
    public final int mode;

    public DialogClickActions(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            dialog.dismiss();
        }
    }
}
