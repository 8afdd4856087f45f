package androidx.core.app;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import app.ads.ActivityStarter;

/**
 * Shared Runnable of the permission guide (activity, mode); the mode picks what runs.
 */
public final class a_2 implements Runnable {
    public final Activity activity;
    public final int mode;

    public a_2(Activity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 1: {
                // Permission type 5: the notification access settings, with the guide naming the
                // app to switch on there.
                try {
                    activity.startActivity(new android.content.Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                } catch (Exception e) {
                    ActivityStarter.LOG.error("Cannot open the notification access settings", e);
                    return;
                }
                String appName = activity.getString(phone.master.clean.battery.antivirus.ora.R.string.app_name);
                com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity.launch(activity, true,
                        activity.getString(phone.master.clean.battery.antivirus.ora.R.string.dialog_msg_find_and_enable, appName), appName);
                return;
            }
            case 3:
                // The auto-start screen is open: the guide explains what to switch on.
                CommonGuideDialogActivity.launchWithIndex(64, activity);
                return;
            default:
                break;
        }
    }
}
