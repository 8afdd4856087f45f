package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/**
 * A long press clears the whole PIN being entered.
 */
public final class RemovePinLongClickListener implements View.OnLongClickListener {
    public final ConfirmLockPinActivity activity;

    public RemovePinLongClickListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View view) {
        activity.passwordEntry.setText("");
        return true;
    }
}
