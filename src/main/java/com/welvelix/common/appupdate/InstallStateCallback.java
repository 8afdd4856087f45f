package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Intent;

import com.google.android.play.core.appupdate.AppUpdateInfo;

/**
 * Follows an in-app update that Play offered: once the new version is downloaded (install status
 * 11), the user is asked to restart into it ({@link UpdateByGpFlexibleDialogActivity}).
 */
public final class InstallStateCallback {
    public static final int STATUS_DOWNLOADED = 11;

    public final Activity activity;

    public InstallStateCallback(Activity activity) {
        this.activity = activity;
    }

    public void onUpdateAvailable(AppUpdateInfo info) {
        InAppUpdateController.LOG.debug("In-app update available: " + info.availableVersionCode());
        onStateUpdate(info.installStatus());
    }

    public void onStateUpdate(int installStatus) {
        InAppUpdateController.LOG.debug("Install status: " + installStatus);
        if (installStatus == STATUS_DOWNLOADED && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, UpdateByGpFlexibleDialogActivity.class));
        }
    }
}
