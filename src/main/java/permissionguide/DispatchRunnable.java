package permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.ads.ActivityStarter;

import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Huawei requests (util, activity, action). 0: drawing over other apps (type 1): the system
 * screen of this app, else its details, with the "find and enable" guide naming the app. 1: the
 * floating notifications (type 13): this app's notification settings with the same guide.
 */
public final class DispatchRunnable implements Runnable {
    public final HuaweiPermissionUtil permissionUtil;
    public final Activity activity;
    public final int action;

    public DispatchRunnable(HuaweiPermissionUtil permissionUtil, FragmentActivity activity, int action) {
        this.permissionUtil = permissionUtil;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        if (action == 0) {
            try {
                Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION",
                        Uri.parse("package:" + activity.getPackageName()));
                HuaweiPermissionUtil.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
            } catch (Exception e) {
                HuaweiPermissionUtil.LOG.d(null, e);
                ActivityStarter.openAppDetails(activity, 0, true);
            }
            String appName = activity.getString(R.string.app_name);
            CommonAnimGuideEnableDialogActivity.launch(activity, true,
                    activity.getString(R.string.dialog_msg_find_and_enable, appName), appName);
            return;
        }
        Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
        try {
            HuaweiPermissionUtil.safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
        } catch (Exception e) {
            HuaweiPermissionUtil.LOG.d(null, e);
            return;
        }
        String floatingNotification = activity.getString(R.string.floating_notification);
        CommonAnimGuideEnableDialogActivity.launch(activity, false,
                activity.getString(R.string.dialog_msg_find_and_enable, floatingNotification), floatingNotification);
    }
}
