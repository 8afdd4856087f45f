package locksettings;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import ora.lib.applock.ui.activity.BreakInAlertListActivity;
import ora.lib.applock.ui.activity.BreakInAlertPermissionGuideActivity;
import ora.lib.applock.ui.activity.DisguiseLockActivity;
import ora.lib.applock.ui.activity.DisguiseLockGuideActivity;

/**
 * Where the entries of the app lock main screen lead.
 */
public final class AppLockMainHelper {

    private AppLockMainHelper() {
    }

    /**
     * Break-in alerts need the camera: without it (or before it was ever turned on) the guide asks
     * for it first.
     */
    public static Intent breakInAlertsIntent(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        boolean granted = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED;
        if (!granted || !sp.getBoolean("has_shown_break_in_alert_permission_guide", false)) {
            return new Intent(context, BreakInAlertPermissionGuideActivity.class);
        }
        return new Intent(context, BreakInAlertListActivity.class);
    }

    /**
     * The first visit shows the guide, which opens the disguise lock screen when it is done.
     */
    public static Intent disguiseLockIntent(Context context) {
        SharedPreferences sp = context.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        if (!sp.getBoolean("is_disguise_lock_inited", false)) {
            Intent intent = new Intent(context, DisguiseLockGuideActivity.class);
            intent.putExtra("should_open_disguise_lock_after_done", true);
            return intent;
        }
        return new Intent(context, DisguiseLockActivity.class);
    }
}
