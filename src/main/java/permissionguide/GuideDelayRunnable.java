/*
 * Picks a guide dialog index from HuaweiPermissionUtil's parsed version and shows it with
 * CommonGuideDialogActivity.launchWithIndex. Action 0 first reopens the protected-apps page, and
 * any other action only shows the guide. openBootAppManager posts this runnable with action 1, 500
 * ms after its own start.
 */
package permissionguide;

import android.app.Activity;

import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

public final class GuideDelayRunnable implements Runnable {
    public final int action;
    public final Activity activity;
    public final HuaweiPermissionUtil permissionUtil;

    public GuideDelayRunnable(HuaweiPermissionUtil huaweiPermissionUtil, Activity activity, int i) {
        this.action = i;
        this.permissionUtil = huaweiPermissionUtil;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i;
        int i2 = this.action;
        Activity activity = this.activity;
        HuaweiPermissionUtil huaweiPermissionUtil = this.permissionUtil;
        switch (i2) {
            case 0:
                huaweiPermissionUtil.openProtectedAppsPage(activity);
                float f = huaweiPermissionUtil.emuiVersion;
                // A version below 5 gives 16, including -1 when the version could not be parsed. A
                // version of 8 or more gives 21, and anything in between, such as 6.5, gives 17.
                i = f < 5.0f ? 16 : f >= 8.0f ? 21 : 17;
                break;
            default:
                // openBootAppManager only runs at version 8 or above, so the copy it posts
                // resolves to 20.
                if (huaweiPermissionUtil.emuiVersion >= 8.0f) {
                    i = 20;
                    break;
                } else {
                    i = 1;
                    break;
                }
        }
        CommonGuideDialogActivity.launchWithIndex(i, activity);
    }
}
