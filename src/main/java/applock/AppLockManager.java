package applock;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import app.data.DisguiseAppItem;
import event.LockEnabledEvent;
import lockcore.AppLockController;
import lockcore.LockScreenHelper;
import lockdata.LockedAppDao;
import lockmodel.LockedApp;
import logging.Logger2;
import ora.lib.applock.config.ConfigChangeController;
import ora.lib.applock.service.AppLockMonitorService;
import service.ServiceStarter;
import ora.lib.applock.ui.activity.AppLockMainActivity;
import ora.lib.applock.ui.activity.InitAppLockActivity;

/**
 * Entry point of app lock: the on/off switch, the locked apps, the monitor service and the lock
 * screens that guard app lock's own screens.
 */
public final class AppLockManager {
    public static final Logger2 LOGGER = new Logger2("AppLockManager");
    public static final Logger2 log = LOGGER;
    public static final Logger2 logger = LOGGER;

    /**
     * Reasons passed to showLockScreen.
     */
    public static final int REASON_OPEN_APP_LOCK = 1;
    public static final int REASON_BACK_TO_APP_LOCK = 4;

    @SuppressLint("StaticFieldLeak")
    public static volatile AppLockManager instance;

    public final Context context;
    public final AppLockController lockController;
    public final LockedAppDao disguiseAppDao;

    public AppLockManager(Context context) {
        this.context = context.getApplicationContext();
        lockController = new AppLockController(this.context);
        disguiseAppDao = lockController.lockedAppDao;
    }

    public static AppLockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (AppLockManager.class) {
                if (instance == null) {
                    instance = new AppLockManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Opens app lock from outside: the first-run setup when it was never set up, otherwise the
     * main screen behind the lock screen.
     */
    public static void openAppLock(Activity activity) {
        SharedPreferences sp = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (sp == null || !sp.getBoolean("inited", false)) {
            activity.startActivity(new Intent(activity, InitAppLockActivity.class));
            return;
        }
        showLockScreen(activity, REASON_OPEN_APP_LOCK, new Intent(activity, AppLockMainActivity.class),
                false, false, false);
    }

    /**
     * Shows the lock screen that guards app lock's own screens: the PIN screen for a PIN, the
     * locking screen for a pattern. nextIntent, when given, is started once the user unlocks.
     * finishCaller finishes the calling activity; noAnimation starts the lock screen without a
     * transition; toFront brings an existing lock screen to the front instead of stacking one.
     */
    public static void showLockScreen(Activity activity, int reason, Intent nextIntent, boolean finishCaller,
                                      boolean noAnimation, boolean toFront) {
        LockScreenHelper.showLockScreen(activity, reason, nextIntent, finishCaller, noAnimation, toFront);
    }

    public boolean isLockEnabled() {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp != null && sp.getBoolean("lock_enabled", false);
    }

    public void setLockEnabled(boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp == null ? null : sp.edit();
        if (editor == null) {
            return;
        }
        editor.putBoolean("lock_enabled", enabled);
        editor.apply();
        EventBus.getDefault().post(new LockEnabledEvent(enabled));
    }

    public void setAppLockEnabled(boolean enabled) {
        setLockEnabled(enabled);
    }

    /**
     * Applies the stored on/off state: starts the monitor service when the lock is on, stops it
     * when it is off.
     */
    public void save() {
        if (isLockEnabled()) {
            onEnabled();
        } else {
            onDisabled();
        }
    }

    public void startLocking() {
        save();
    }

    public void onEnabled() {
        ServiceStarter.getInstance(context).start(new Intent(context, AppLockMonitorService.class), true, false,
                new androidx.constraintlayout.core.state.c_2(19));
    }

    public void onDisabled() {
        context.stopService(new Intent(context, AppLockMonitorService.class));
    }

    public void saveLockedApps(List<String> packageNames) {
        lockController.lockApps(packageNames);
        ConfigChangeController.notifyConfigChanged(14, context);
    }

    public void lockApps(List<String> packageNames) {
        saveLockedApps(packageNames);
    }

    public boolean isPatternSet() {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        return sp != null && sp.getString("pattern_code_hash", null) != null;
    }

    /**
     * The locked apps with their disguise flag, in the order they were locked.
     */
    public List<DisguiseAppItem> loadApps() {
        List<DisguiseAppItem> items = new ArrayList<>();
        for (LockedApp app : lockController.lockedAppDao.getLockedApps()) {
            DisguiseAppItem item = new DisguiseAppItem(app.packageName, app.disguised);
            items.add(item);
        }
        return items;
    }

    public List<DisguiseAppItem> getApps() {
        return loadApps();
    }
}
