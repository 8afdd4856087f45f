/*
 * Updates the PIN screen's hint after every edit of the PIN field while a new PIN is being
 * entered. It shows a too-short hint below four digits, validatePin's message for a rejected PIN,
 * or a prompt to press continue.
 */
package listeners;

import android.text.Editable;
import android.text.TextWatcher;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class PinTextWatcher implements TextWatcher {
    public final ChooseLockPinActivity activity;

    public PinTextWatcher(ChooseLockPinActivity chooseLockPinActivity) {
        this.activity = chooseLockPinActivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        ChooseLockPinActivity chooseLockPinActivity = this.activity;
        String pin = chooseLockPinActivity.pinInput.getText().toString();
        int stage = chooseLockPinActivity.stage;
        // Hints are only shown while a new PIN is being entered.
        if (!(stage == 2 || stage == 1 || stage == 4) || pin.length() <= 0) {
            return;
        }
        // Below four characters a too-short hint naming 4 is shown, so 123 gets it while 1234 goes
        // on to validatePin.
        if (pin.length() < 4) {
            chooseLockPinActivity.hintView.setText(chooseLockPinActivity.getString(R.string.lockpassword_passcode_too_short, 4));
            return;
        }
        String validatePin = chooseLockPinActivity.validatePin(pin);
        // null from validatePin means the PIN is acceptable; any other value is the message to
        // show.
        if (validatePin != null) {
            chooseLockPinActivity.hintView.setText(validatePin);
        } else {
            chooseLockPinActivity.hintView.setText(R.string.lockpassword_press_continue);
        }
    }

    /**
     * Only afterTextChanged acts; this callback and onTextChanged exist because TextWatcher
     * requires them.
     */
    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
    }
}
