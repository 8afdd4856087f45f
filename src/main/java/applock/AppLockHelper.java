package applock;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Offers app lock to a user who has not set it up: a prompt whose "enable" opens app lock.
 */
public final class AppLockHelper {
    @SuppressLint("StaticFieldLeak")
    private static volatile AppLockHelper instance;

    public final AppLockManager appLockManager;

    private AppLockHelper(Context context) {
        this.appLockManager = AppLockManager.getInstance(context);
    }

    public static AppLockHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockHelper.class) {
                if (instance == null) {
                    instance = new AppLockHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public static void showEnablePrompt(FragmentActivity activity) {
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.title_app_lock)
                .setMessage(R.string.dialog_msg_suggest_enable_applock)
                .setPositiveButton(R.string.enable, (dialog, which) -> AppLockManager.openAppLock(activity))
                .setNegativeButton(R.string.not_now, null)
                .show();
    }
}
