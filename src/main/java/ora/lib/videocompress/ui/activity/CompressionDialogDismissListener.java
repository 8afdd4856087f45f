/*
 * Clears the activity's confirmDialog reference once that dialog is dismissed, so the activity no
 * longer holds a dialog that is gone.
 */
package ora.lib.videocompress.ui.activity;

import android.content.DialogInterface;

public final class CompressionDialogDismissListener implements DialogInterface.OnDismissListener {
    public final VideoCompressingActivity activity;
    public final int actionCode;

    public CompressionDialogDismissListener(VideoCompressingActivity activity, int actionCode) {
        this.actionCode = actionCode;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Each action code ends in the same reset of confirmDialog to null.
        switch (actionCode) {
            case 0 -> activity.confirmDialog = null;
            default -> activity.confirmDialog = null;
        }
    }
}
