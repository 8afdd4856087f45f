/*
 * Click handler for the compressing screen: code 0 asks for confirmation before stopping, and any
 * other code runs the activity's current back action.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;

import phone.master.clean.battery.antivirus.ora.R;

public final class CompressingClickListener implements View.OnClickListener {
    public final int actionCode;
    public final VideoCompressingActivity activity;

    public CompressingClickListener(VideoCompressingActivity activity, int actionCode) {
        this.actionCode = actionCode;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (actionCode) {
            case 0 -> {
                // The dialog is stored on the activity so the dismiss listener can clear it later;
                // the listener passed with the yes text stops compression and, with code 1, shows
                // the result page.
                com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(activity);
                builder.c(R.string.dialog_msg_cancel_compression);
                builder.e(R.string.no, null);
                builder.d(R.string.yes, new StopCompressionClickListener(activity, 1));
                activity.confirmDialog = builder.a();
                activity.confirmDialog.setOnDismissListener(new CompressionDialogDismissListener(activity, 1));
                activity.confirmDialog.show();
            }
            // onBackAction is read at click time, so it runs whatever was last assigned, e.g. the
            // action ResultAnimationStarter sets after saving.
            default -> activity.onBackAction.run();
        }
    }
}
