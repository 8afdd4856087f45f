/*
 * Click listener for the continue button of DisableAntivirusConfirmDialog; onClick reads a
 * constant and has no other effect.
 */
package antivirus.dialog;

import android.content.DialogInterface;

public final class NoopDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = DisableAntivirusConfirmDialog.NO_ACTION;
    }
}
