/*
 * Dialog confirm handler that stops compression through the presenter, then either closes the
 * screen (code 0) or shows the result page (any other code).
 */
package ora.lib.videocompress.ui.activity;

import android.content.DialogInterface;

public final class StopCompressionClickListener implements DialogInterface.OnClickListener {
    public final VideoCompressingActivity activity;
    public final int actionCode;

    public StopCompressionClickListener(VideoCompressingActivity activity, int actionCode) {
        this.actionCode = actionCode;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (actionCode) {
            case 0 -> {
                // The stop comes first in both branches, so compression is halted before the
                // activity finishes or switches to the result page.
                activity.getPresenter().stopCompress();
                activity.finish();
            }
            default -> {
                activity.getPresenter().stopCompress();
                activity.showResultPage();
            }
        }
    }
}
