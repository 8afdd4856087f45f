/*
 * Starts one of two settings guides for a MiuiPermissionUtil request, chosen by the action code
 * given at construction. MiuiPermissionUtil.handleRequest builds it with action 0 for type 4 and
 * action 1 for type 3, then calls run() at once on the caller's thread. Each activity start
 * therefore happens before handleRequest returns.
 */
package permissionguide;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiAntiKilledGuideDialogActivity;
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity;

public final class AntiKilledGuideRunnable implements Runnable {
    public final int action;
    public final Activity activity;
    public final MiuiPermissionUtil permissionUtil;

    public AntiKilledGuideRunnable(MiuiPermissionUtil miuiPermissionUtil, FragmentActivity fragmentActivity, int i) {
        this.action = i;
        this.permissionUtil = miuiPermissionUtil;
        this.activity = fragmentActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.action;
        Activity activity = this.activity;
        MiuiPermissionUtil miuiPermissionUtil = this.permissionUtil;
        // Action 0 is the only special case, so any other value, not just 1, takes the app-details
        // branch.
        switch (i) {
            case 0:
                miuiPermissionUtil.getClass();
                // The guide screen depends on API level: below 26 (for example 25)
                // MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity opens, and from 26 on
                // MiuiAntiKilledGuideDialogActivity opens.
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, Build.VERSION.SDK_INT < 26 ? new Intent(activity, MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity.class) : new Intent(activity, MiuiAntiKilledGuideDialogActivity.class));
                return;
            default:
                miuiPermissionUtil.getClass();
                // Opens the system app-details page for this app's own package, built as the URI
                // package:<name>, then immediately shows guide index 37 over it.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
                intent.addCategory("android.intent.category.DEFAULT");
                safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity, intent);
                CommonGuideDialogActivity.launchWithIndex(37, activity);
                return;
        }
    }

    /**
     * Logs a fixed line through the Logger and then starts the intent. A null intent is skipped
     * silently, while a start failure such as ActivityNotFoundException reaches the caller
     * uncaught.
     */
    public static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
