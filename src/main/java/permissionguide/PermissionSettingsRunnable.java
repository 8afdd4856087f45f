/*
 * Opens one of two MiuiPermissionUtil settings flows, selected by the action code. Action 0, used
 * for request type 1, leads to the overlay permission; any other action, used for type 13, leads
 * to the app's notification settings. MiuiPermissionUtil.handleRequest runs it directly, so
 * everything here happens on the caller's thread except the guides it posts with a delay.
 */
package permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.ads.ActivityStarter;
import app.ads.ShowGuideRunnable;

import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.CommonAnimGuideEnableDialogActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class PermissionSettingsRunnable implements Runnable {
    public final int action;
    public final Activity activity;
    public final MiuiPermissionUtil permissionUtil;

    public PermissionSettingsRunnable(MiuiPermissionUtil miuiPermissionUtil, FragmentActivity fragmentActivity, int i) {
        this.action = i;
        this.permissionUtil = miuiPermissionUtil;
        this.activity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Activity activity = this.activity;
        MiuiPermissionUtil miuiPermissionUtil = this.permissionUtil;
        // Set to 0 only when starting the overlay page throws; it decides between posting the
        // guide and falling back to the permission editor.
        int opened = 1;
        switch (i) {
            case 0:
                // From API 28 the standard overlay page for this package (package:<name>) is tried
                // first. Below 28, or when that start throws, control falls through to
                // openPermissionEditor with guide index 32.
                if (Build.VERSION.SDK_INT >= 28) {
                    miuiPermissionUtil.getClass();
                    ActivityStarter.LOG.getClass();
                    try {
                        Uri parse = Uri.parse("package:" + activity.getPackageName());
                        Intent intent = new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", parse);
                        safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                    } catch (Exception e) {
                        ActivityStarter.LOG.d(null, e);
                        opened = 0;
                    }
                    if (opened != 0) {
                        // On success a ShowGuideRunnable is posted 200 ms later, and the return
                        // skips the editor fallback.
                        new Handler(Looper.getMainLooper()).postDelayed(new ShowGuideRunnable(activity, 2), 200L);
                        return;
                    }
                }
                miuiPermissionUtil.getClass();
                MiuiPermissionUtil.openPermissionEditor(activity, 32);
                return;
            default:
                miuiPermissionUtil.getClass();
                Intent intent2 = new Intent();
                // The notification settings page is addressed by EXTRA_APP_PACKAGE with this app's
                // package. Its start is not caught, so a failure propagates and the dialog is
                // never shown.
                intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent2.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent2);
                // The message is dialog_msg_find_and_enable formatted with the
                // floating_notification label, and the same label is passed as the option text.
                CommonAnimGuideEnableDialogActivity.launch(activity, false, activity.getString(R.string.dialog_msg_find_and_enable, activity.getString(R.string.floating_notification)), activity.getString(R.string.floating_notification));
                return;
        }
    }

    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
