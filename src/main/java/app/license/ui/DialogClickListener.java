/*
 * Dialog button listener whose action 0 dismisses the clicked dialog. Any other action value
 * leaves the dialog open.
 */
package app.license.ui;

import android.content.DialogInterface;

import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0 -> dialog.dismiss();
            default -> {
                int defaultIndex = VideoCompressingActivity.defaultIndex;
            }
        }
    }
}
