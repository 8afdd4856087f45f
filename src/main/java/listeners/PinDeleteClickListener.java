/*
 * Removes the last digit from the PIN field on each click.
 */
package listeners;

import android.view.View;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

public final class PinDeleteClickListener implements View.OnClickListener {
    public final ChooseLockPinActivity activity;

    public PinDeleteClickListener(ChooseLockPinActivity chooseLockPinActivity) {
        this.activity = chooseLockPinActivity;
    }

    @Override
    public final void onClick(View view) {
        ChooseLockPinActivity chooseLockPinActivity = this.activity;
        String text = chooseLockPinActivity.pinInput.getText().toString();
        // For example, 123 becomes 12, while an empty field is left unchanged.
        if (text.length() > 0) {
            chooseLockPinActivity.pinInput.setText(text.substring(0, text.length() - 1));
        }
    }
}
