package ora.lib.applock.business.lockingscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import applock.widget.ShowLockAppsToastTask;
import applock.widget.ToastConfig;
import app.lock.prefs.AppLockPrefs;
import business.AppLockManager2;
import business.PinHelper;
import lockcontrol.LockStateController;
import logging.Logger2;
import locksettings.AppLockListHelper;
import locktheme.LockThemeLoader;
import ora.lib.applock.ui.activity.AppLockResetPasswordActivity;
import ora.lib.applock.ui.activity.AppLockSettingsActivity;
import ora.lib.applock.ui.activity.BaseAppLockActivity;
import ora.lib.applock.ui.activity.BreakInAlertsAfterUnlockActivity;
import ora.lib.applock.ui.view.FakeForceStopDialogView;
import ora.lib.applock.ui.view.LockingView;
import phone.master.clean.battery.antivirus.ora.R;

/**
 * The logic behind the locking screen: checks the pattern or PIN, counts wrong entries (and takes
 * the intruder photo), runs the menu actions and lets the app through once unlocked.
 * Menu ids: 1 forgot password, 2 settings, 3 stop locking this app.
 */
public final class LockingScreenPresenter implements LockingView.LockingViewCallback {
    public static final Logger2 LOG = new Logger2("LockingScreenPresenter");

    public static final int MENU_FORGOT_PASSWORD = 1;
    public static final int MENU_SETTINGS = 2;
    public static final int MENU_DO_NOT_LOCK = 3;

    public final AppLockingActivity activity;
    public final String packageName;
    public int wrongCount;
    public boolean removeLockAfterUnlock;
    public boolean openSettingsAfterUnlock;
    public boolean photoTaken;

    public LockingScreenPresenter(AppLockingActivity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
    }

    public SharedPreferences prefs() {
        return activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
    }

    public boolean isOwnApp() {
        return activity.getPackageName().equals(packageName);
    }

    @Override
    public boolean isForgetPasswordEnabled() {
        return !TextUtils.isEmpty(prefs().getString("encrypted_security_answer", null));
    }

    @Override
    public void onLockTypeSelected(int menuId) {
        if (activity.lockingView.titleBar != null && activity.lockingView.titleBar.popupWindow != null) {
            activity.lockingView.titleBar.popupWindow.dismiss();
        }
        switch (menuId) {
            case MENU_FORGOT_PASSWORD:
                Intent intent = new Intent(activity, AppLockResetPasswordActivity.class);
                intent.putExtra(AppLockingActivity.EXTRA_PACKAGE_NAME, packageName);
                activity.startActivity(intent);
                break;
            case MENU_SETTINGS:
                openSettingsAfterUnlock = true;
                Toast.makeText(activity, R.string.toast_unlock_to_continue, Toast.LENGTH_SHORT).show();
                break;
            case MENU_DO_NOT_LOCK:
                removeLockAfterUnlock = true;
                Toast.makeText(activity, R.string.toast_unlock_to_continue, Toast.LENGTH_SHORT).show();
                break;
            default:
                LOG.warn("Unknown menu id " + menuId);
                break;
        }
    }

    /**
     * Lock type 1: hide the pattern path; lock type 2: random keyboard.
     */
    @Override
    public void onLockTypeChanged(int lockType, boolean enabled) {
        AppLockPrefs prefs = AppLockPrefs.getInstance(activity);
        if (lockType == 1) {
            prefs.setHidePatternPathEnabled(enabled);
            activity.lockingView.setHidePatternPath(enabled);
        } else if (lockType == 2) {
            prefs.setRandomPasswordKeyboardEnabled(enabled);
            activity.lockingView.randomKeyboardItem.setMenuChecked(enabled);
            activity.lockingView.setRandomPasswordKeyboard(enabled);
        }
    }

    @Override
    public void onRemoveLock() {
        AppLockListHelper.removeLockedApp(activity, packageName);
    }

    @Override
    public boolean isPatternCorrect(String pattern) {
        return PinHelper.checkPattern(activity, pattern);
    }

    /**
     * A wrong pattern or PIN. When break-in alerts are on, the photo is taken once the count of
     * wrong entries reaches the chosen number.
     */
    @Override
    public void onPatternWrong(String pattern) {
        wrongCount++;
        activity.lockingView.shakeViews();
        AppLockManager2 manager = AppLockManager2.getInstance(activity);
        if (!photoTaken && manager.isBreakInAlertEnabled() && wrongCount >= manager.getWrongPasswordCount()) {
            photoTaken = true;
            LockingScreenHelper.takeIntruderPhoto(activity, packageName, activity.lockingView.lockType, pattern);
        }
    }

    @Override
    public void onPatternStart() {
        activity.lockingView.removeCallbacks(activity.lockingView.hideRunnable);
    }

    @Override
    public boolean isPasswordCorrect(String password) {
        return PinHelper.checkPin(activity, password);
    }

    @Override
    public void onUnlocked() {
        LOG.info("Unlocked " + packageName);
        if (isOwnApp()) {
            BaseAppLockActivity.isLockCheckSkipped = true;
            Intent next = activity.getIntent().getParcelableExtra("next_intent");
            if (next != null) {
                activity.startActivity(next);
            }
        } else {
            LockStateController.getInstance().unlock(packageName);
            if (prefs().getBoolean("delay_lock_enabled", false)) {
                new Handler(Looper.getMainLooper()).post(new ShowLockAppsToastTask(new ToastConfig(activity)));
            }
        }
        if (removeLockAfterUnlock) {
            onRemoveLock();
        }
        if (openSettingsAfterUnlock) {
            Intent settings = new Intent(activity, AppLockSettingsActivity.class);
            settings.putExtra("disable_lock", true);
            settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(settings);
        }
        AppLockManager2 manager = AppLockManager2.getInstance(activity);
        if (manager.isBreakInAlertEnabled() && manager.dao.countNew() > 0) {
            Intent alerts = new Intent(activity, BreakInAlertsAfterUnlockActivity.class);
            alerts.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(alerts);
        }
        activity.finish();
    }

    @Override
    public void loadBackground(ImageView imageView) {
        LockThemeLoader.loadBackground(imageView);
    }

    @Override
    public void loadAppInfo(ImageView iconView, TextView nameView) {
        if (iconView != null) {
            Drawable icon = LockingScreenHelper.loadAppIcon(activity, packageName);
            if (icon != null) {
                iconView.setImageDrawable(icon);
            }
        }
        if (nameView != null) {
            nameView.setText(LockingScreenHelper.loadAppLabel(activity, packageName));
        }
    }

    @Override
    public void attachForceStopDialog(FakeForceStopDialogView forceStopDialog) {
        forceStopDialog.setDialogMessage(activity.getString(R.string.dialog_message_fake_force_stop,
                LockingScreenHelper.loadAppLabel(activity, packageName)));
    }

    @Override
    public void onFakeForceStop() {
        LOG.info("Disguise passed for " + packageName);
    }
}
