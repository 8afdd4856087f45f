/*
 * Handles dial pad keys on the PIN-setting screen. Digit keys append to the PIN field, and the
 * confirm key advances the activity's stage. In stages 1, 2 and 4 a valid PIN is kept as firstPin
 * and stage 3 begins. In stage 3 a matching PIN is saved, while a mismatch clears firstPin and
 * moves to stage 4.
 */
package listeners;

import android.text.TextUtils;
import android.view.animation.AnimationUtils;

import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import ora.lib.applock.ui.view.DialView;

import phone.master.clean.battery.antivirus.ora.R;

public final class DialPadListener implements DialView.DialPadListener {
    public final ChooseLockPinActivity activity;

    public DialPadListener(ChooseLockPinActivity chooseLockPinActivity) {
        this.activity = chooseLockPinActivity;
    }

    @Override
    public final void onDialCode(int code) {
        ChooseLockPinActivity chooseLockPinActivity = this.activity;
        // Code 100 is the confirm key; any other code is a digit.
        if (code == 100) {
            String pin = chooseLockPinActivity.pinInput.getText().toString();
            // Confirm on an empty field is ignored in every stage.
            if (TextUtils.isEmpty(pin)) {
                return;
            }
            int stage = chooseLockPinActivity.stage;
            boolean choosing = true;
            // Stages 1, 2 and 4 all mean a new PIN is being entered; a stage other than 1 to 4
            // makes confirm do nothing.
            if (!(stage == 2 || stage == 1 || stage == 4)) {
                choosing = false;
            }
            if (choosing) {
                // validatePin returns null for an acceptable PIN, otherwise a message that becomes
                // the hint while the field shakes and keeps its text.
                String validatePin = chooseLockPinActivity.validatePin(pin);
                if (validatePin != null) {
                    chooseLockPinActivity.hintView.setText(validatePin);
                    chooseLockPinActivity.pinInput.startAnimation(AnimationUtils.loadAnimation(chooseLockPinActivity, R.anim.th_shake));
                    return;
                }
                chooseLockPinActivity.firstPin = pin;
                chooseLockPinActivity.setStage(3);
            } else if (stage == 3) {
                // Example: 1234 confirmed in stage 1, then 1234 in stage 3, saves 1234; 1235 in
                // stage 3 instead drops the first PIN and goes to stage 4.
                if (chooseLockPinActivity.firstPin.equals(pin)) {
                    ChooseLockPinActivity.LOG.debug("Success to set Lock Pin.");
                    chooseLockPinActivity.savePin(pin);
                    return;
                }
                chooseLockPinActivity.firstPin = null;
                chooseLockPinActivity.setStage(4);
            }
        } else {
            // The key code is appended as decimal text, so code 7 on a field holding 12 gives 127.
            chooseLockPinActivity.pinInput.setText(chooseLockPinActivity.pinInput.getText().toString() + code);
        }
    }
}
