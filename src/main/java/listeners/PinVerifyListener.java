package listeners;

import android.content.Intent;
import android.view.View;

import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/**
 * "Forgot" on the PIN confirmation: opens the reset through the security question.
 */
public final class PinVerifyListener implements View.OnClickListener {
    public final ConfirmLockPinActivity activity;

    public PinVerifyListener(ConfirmLockPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AppLockResetPasswordActivity.class));
    }
}
