package com.welvelix.common.appupdate;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.tasks.OnSuccessListener;

import app.util.ui.MarketLauncher;

/**
 * Play's answer to the in-app update check. When Play offers no update for this install, the
 * store page of the app is opened instead, so the user can still update; an offered update is
 * followed through {@link InstallStateCallback}.
 */
public final class UpdateInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateController updater;
    public final boolean immediateUpdate;

    public UpdateInfoListener(InAppUpdateController updater, boolean immediateUpdate) {
        this.updater = updater;
        this.immediateUpdate = immediateUpdate;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        InAppUpdateController.LOG.debug("Update availability: " + info.updateAvailability() + ", immediate: " + immediateUpdate);
        Activity activity = updater.activityRef == null ? null : updater.activityRef.get();
        if (activity == null || activity.isFinishing()) {
            InAppUpdateController.LOG.error("checkAvailableUpdate result: activity is gone", null);
            return;
        }
        int updateType = immediateUpdate ? 1 : 0;
        if (info.updateAvailability() == AppUpdateInfo.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(updateType)) {
            updater.installCallback.onUpdateAvailable(info);
            return;
        }
        InAppUpdateController.LOG.debug("No in-app update offered, open the store page");
        if (activity instanceof FragmentActivity) {
            MarketLauncher.openMarket((FragmentActivity) activity, activity.getPackageName());
        }
    }
}
