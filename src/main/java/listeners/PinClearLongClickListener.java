/*
 * Clears the whole PIN field on a long press.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

public final class PinClearLongClickListener implements View.OnLongClickListener {
    public final ChooseLockPinActivity activity;

    public PinClearLongClickListener(ChooseLockPinActivity chooseLockPinActivity) {
        this.activity = chooseLockPinActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        this.activity.pinInput.setText(null);
        // Returning true consumes the long press, so no click is delivered after it.
        return true;
    }
}
