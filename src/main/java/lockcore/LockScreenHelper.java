package lockcore;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import logging.Logger2;
import ora.lib.applock.business.lockingscreen.AppLockingActivity;
import ora.lib.applock.ui.activity.BaseAppLockActivity;
import ora.lib.applock.ui.activity.ConfirmLockPinActivity;

/**
 * Shows the lock screen that guards app lock's own screens: the PIN screen for a PIN, the locking
 * screen for a pattern.
 */
public final class LockScreenHelper {
    public static final Logger2 LOG = new Logger2("LockScreenHelper");

    private LockScreenHelper() {
    }

    /**
     * nextIntent, when given, is started once the user unlocks. finishCaller finishes the calling
     * activity; noAnimation starts the lock screen without a transition; toFront brings an
     * existing lock screen to the front instead of stacking one.
     */
    public static void showLockScreen(Activity activity, int reason, Intent nextIntent, boolean finishCaller,
                                      boolean noAnimation, boolean toFront) {
        LOG.info("showLockScreen, reason: " + reason);
        SharedPreferences sp = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        int lockType = sp == null ? 1 : sp.getInt("lock_type", 1);
        Intent intent;
        if (lockType == 2) {
            intent = new Intent(activity, ConfirmLockPinActivity.class);
        } else {
            intent = new Intent(activity, AppLockingActivity.class);
            intent.putExtra(AppLockingActivity.EXTRA_PACKAGE_NAME, activity.getPackageName());
        }
        intent.putExtra("lock_reason", reason);
        if (nextIntent != null) {
            intent.putExtra("next_intent", nextIntent);
        }
        if (toFront) {
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        }
        if (activity instanceof BaseAppLockActivity) {
            // The screen below the lock must not mark itself for locking when the lock covers it.
            ((BaseAppLockActivity) activity).passLockForNextStop = true;
        }
        activity.startActivity(intent);
        if (noAnimation) {
            activity.overridePendingTransition(0, 0);
        }
        if (finishCaller) {
            activity.finish();
        }
    }
}
