/*
 * Guides the user through granting camera access before break-in alerts are switched on. A
 * BreakInAlertHelper is created and initialised in onCreate and released in onDestroy. The enable
 * button and the title-bar back action each get a dedicated listener. completeGuide turns alerts
 * on, records that the guide was shown, opens the alert list and closes this screen.
 */
package ora.lib.applock.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.safedk.android.utils.Logger;
import com.welvelix.common.ui.view.TitleBar;

import app.lock.prefs.AppLockPrefs;
import breakin.BreakInAlertHelper;
import listeners.PermissionGuideCloseListener;
import listeners.PermissionGuideGrantListener;

import phone.master.clean.battery.antivirus.ora.R;

public class BreakInAlertPermissionGuideActivity extends BaseAppLockActivity {

    /**
     * Only the camera permission is listed as required.
     */
    public final String[] requiredPermissions = new String[]{
            Manifest.permission.CAMERA
    };
    public BreakInAlertHelper permissionGuideHelper;

    /**
     * Order matters: alerts are enabled first, then the shown flag is saved (skipped when no prefs
     * are available), then the list opens. Finishing last keeps this guide out of the back stack,
     * so back from the list does not return here.
     */
    public static void completeGuide(BreakInAlertPermissionGuideActivity activity) {
        AppLockPrefs appLockPreferences = AppLockPrefs.getInstance(activity);
        appLockPreferences.setBreakInAlertEnabled(true);
        SharedPreferences appLockPref = activity.getSharedPreferences("app_lock", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = appLockPref == null ? null : appLockPref.edit();
        if (editor != null) {
            editor.putBoolean("has_shown_break_in_alert_permission_guide", true);
            editor.apply();
        }
        startActivityChecked(activity, new Intent(activity, BreakInAlertListActivity.class));
        activity.finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disguise_lock_permission_guide);
        permissionGuideHelper = new BreakInAlertHelper(this, R.string.title_break_in_alerts);
        permissionGuideHelper.init();
        TitleBar titleBar = findViewById(com.ironsource.sdk.mediation.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setBackListener(new PermissionGuideCloseListener(this));
        configure.setTitle(R.string.title_break_in_alerts);
        configure.apply();
        findViewById(R.id.btn_enable).setOnClickListener(new PermissionGuideGrantListener(this));
    }

    @Override
    public final void onDestroy() {
        // Releasing before super.onDestroy pairs with the init call made in onCreate.
        permissionGuideHelper.release();
        super.onDestroy();
    }

    /**
     * Logs a fixed trace message, then starts the activity unless the intent is null.
     */
    public static void startActivityChecked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
