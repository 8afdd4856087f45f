package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/**
 * Removes the last digit of the PIN being entered.
 */
public final class RemovePinClickListener implements View.OnClickListener {
    public final ConfirmLockPinActivity activity;

    public RemovePinClickListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String text = activity.passwordEntry.getText().toString();
        if (text.length() > 0) {
            activity.passwordEntry.setText(text.substring(0, text.length() - 1));
        }
    }
}
