package com.welvelix.common.appupdate;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;

import app.util.ui.MarketLauncher;

/**
 * Follows an in-app update that Play offered: once the new version is downloaded (install status
 * 11), the user is asked to finish it ({@link UpdateByGpFlexibleDialogActivity}); before that the
 * store page of the app is where it is fetched.
 */
public final class InstallStateCallback {
    public static final int STATUS_DOWNLOADED = 11;

    public final Activity activity;

    public InstallStateCallback(Activity activity) {
        this.activity = activity;
    }

    public void onUpdateAvailable(AppUpdateInfo info) {
        InAppUpdateController.LOG.debug("In-app update available: " + info.availableVersionCode());
        if (info.installStatus() == STATUS_DOWNLOADED) {
            onStateUpdate(STATUS_DOWNLOADED);
        } else if (activity instanceof FragmentActivity && !activity.isFinishing()) {
            MarketLauncher.openMarket((FragmentActivity) activity, activity.getPackageName());
        }
    }

    public void onStateUpdate(int installStatus) {
        InAppUpdateController.LOG.debug("Install status: " + installStatus);
        if (installStatus == STATUS_DOWNLOADED && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, UpdateByGpFlexibleDialogActivity.class));
        }
    }
}
