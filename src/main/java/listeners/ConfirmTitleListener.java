package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/**
 * Back button of the PIN confirmation: leaves without unlocking.
 */
public final class ConfirmTitleListener implements View.OnClickListener {
    public final ConfirmLockPinActivity activity;

    public ConfirmTitleListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
