/*
 * Closes the PIN-choosing screen when the bound view is clicked, without saving a PIN.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

public final class PinCloseListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public PinCloseListener(ChooseLockPinActivity chooseLockPinActivity) {
        this.activity = chooseLockPinActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
