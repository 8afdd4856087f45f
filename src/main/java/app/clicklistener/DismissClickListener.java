package app.clicklistener;

import android.view.View;

import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.appupdate.UpdateDialogFragment;

/**
 * Closing buttons of dialogs (target, mode). 0: "Not now" of the update dialog: the dialog closes
 * and the version stays offered for the next check.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public DismissClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        if (mode == 0) {
            UpdateController.LOG.info("User clicked not now button");
            ((UpdateDialogFragment) target).dismiss();
        }
    }
}
