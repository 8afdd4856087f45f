package ora.lib.applock.config;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import logging.Logger2;

import ora.lib.applock.service.AppLockMonitorService;
import service.ServiceStarter;

/**
 * Tells the running AppLockMonitorService that an app lock setting changed, so it reloads its
 * configuration. Codes: 1 lock type, 2 pattern, 3 PIN, 7 fingerprint, 8 delay lock, 9 hidden
 * pattern path, 10 random keyboard, 11 security question, 12 break-in alert, 13 disguise,
 * 14 locked apps, 15 vibration.
 */
public final class ConfigChangeController {
    public static final Logger2 log = new Logger2("ConfigChangeController");

    public static final String ACTION_CONFIG_CHANGED = "config_changed";
    public static final String EXTRA_CHANGE_CODE = "change_code";

    public static void notifyConfigChanged(int code, Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        // Only a running lock needs to hear about changes; the service reads everything when it
        // starts.
        if (sp == null || !sp.getBoolean("lock_enabled", false)) {
            return;
        }
        Intent intent = new Intent(context, AppLockMonitorService.class);
        intent.setAction(ACTION_CONFIG_CHANGED);
        intent.putExtra(EXTRA_CHANGE_CODE, code);
        ServiceStarter.getInstance(context).start(intent, true, false, new androidx.constraintlayout.core.state.c_2(20));
    }

    public static void onSettingChanged(int code, Context context) {
        notifyConfigChanged(code, context);
    }

    public static void notifyChanged(int code, Context context) {
        notifyConfigChanged(code, context);
    }
}
