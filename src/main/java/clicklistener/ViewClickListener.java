package clicklistener;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import business.PinHelper;
import ora.lib.applock.ui.activity.AddAppLockActivity;
import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.ChooseLockPatternActivity;
import ora.lib.applock.ui.activity.ChooseLockPinActivity;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * Shared click handler; the mode picks the target's type and what a click does.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public ViewClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 19:
                // "Enable" of the "ignore battery optimization" suggestion: the system request
                // (result 257), as the shared action handler does it.
                new app.clicklistener.ActionClickListener(target, 19).onClick(view);
                return;
            case 4:
                // Back of the add-apps screen of app lock.
                ((AddAppLockActivity) target).finish();
                return;
            case 5:
                // Close of the app lock overlay permission dialog.
                ((DialogFragment) target).dismissAllowingStateLoss();
                return;
            case 6: {
                // Confirm of the password reset: a right answer to the security question lets the
                // user choose a new password of the current lock type.
                AppLockResetPasswordActivity activity = (AppLockResetPasswordActivity) target;
                String answer = activity.answerInput.getText().toString();
                if (!PinHelper.checkSecurityAnswer(activity, answer)) {
                    activity.answerInput.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.th_shake));
                    Toast.makeText(activity, R.string.toast_wrong_answer, Toast.LENGTH_SHORT).show();
                    return;
                }
                SharedPreferences sp = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
                Intent intent = new Intent(activity, sp.getInt("lock_type", 1) == 2
                        ? ChooseLockPinActivity.class : ChooseLockPatternActivity.class);
                intent.putExtra("to_reset", true);
                intent.putExtra("disable_lock", true);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            default:
                break;
        }
    }
}
