package clicklistener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import com.velvotra.core.AdsManager;

import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Shared click handler for permission grant buttons; the mode picks the target's type.
 */
public final class GrantUsageClickListener implements View.OnClickListener {
    /**
     * The request code the notification clean screen waits for to check the access again.
     */
    public static final int REQUEST_NOTIFICATION_ACCESS = 101;

    public final Object target;
    public final int mode;

    public GrantUsageClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 19:
                // "Grant" of notification clean: the notification access settings.
                requestNotificationAccess((TelsaRaMainActivity) target);
                return;
            default:
                break;
        }
    }

    /**
     * Opens the system's notification access screen (result 101) with the guide laid over it.
     */
    public static void requestNotificationAccess(Activity activity) {
        AdsManager.setBackToFrontAdEnabled();
        try {
            activity.startActivityForResult(new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS), REQUEST_NOTIFICATION_ACCESS);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.toast_no_notification_access_settings, Toast.LENGTH_SHORT).show();
            return;
        }
        activity.startActivity(new Intent(activity, PermissionEnableGuideActivity.class));
    }
}
