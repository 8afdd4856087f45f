/*
 * Routes a View click to one of five actions, choosing by a mode fixed at construction and casting
 * both target and data to what that mode expects. Mode 0 handles an app update prompt: it sends
 * the user to a store or web page or starts an in-app update check, then dismisses the prompt
 * unless the update controller is uninitialised. The other modes forward a popup action, open a
 * recent app's system settings page, toggle a screenshot's selection, or play a video. Launches go
 * through two static wrappers that log each call and skip null intents.
 */
package app.clicklistener;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.safedk.android.utils.Logger;
import com.welvelix.common.appupdate.InAppUpdateController;
import com.welvelix.common.appupdate.InstallStateCallback;
import com.welvelix.common.appupdate.UpdateController;
import com.welvelix.common.appupdate.UpdateDialogFragment;
import com.welvelix.common.appupdate.UpdateInfoListener;
import com.velvotra.core.AdsManager;

import app.util.ui.MarketLauncher;
import app.indexing.DispatchRunnable;
import app.renlalin.ui.RecentAppLaunchFragment;
import appprocess.AppProcess;
import app.util.ui.ActionPopup;
import screenshotcontract.ScreenshotRecycleBinPresenter2;

import logging.ErrorReporter;

import java.lang.ref.WeakReference;
import java.util.Collections;

import ora.lib.common.ui.view.ImageCheckBox;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoPlayerActivity;

import screenshot.model.ScreenshotFile;

import p5.g_2;
import p5.m_2;
import p5.n_2;

/**
 * Click listener that runs one of several handlers on {@code target} and {@code data}, chosen by {@code mode}.
 */
public final class MultiActionClickListener implements View.OnClickListener {

    /**
     * 0 to 3 have their own cases; any other value runs the video preview branch.
     */
    public final int mode;
    public final Object target;
    /**
     * Second input for the branch; by mode it is version info, an activity, a process, a
     * screenshot file or video info.
     */
    public final Object data;

    public MultiActionClickListener(int mode, Object target, Object data) {
        this.mode = mode;
        this.target = target;
        this.data = data;
    }

    @Override
    public final void onClick(View v) {
        Intent intent;
        switch (mode) {
            case 0: {
                UpdateDialogFragment dl = (UpdateDialogFragment) target;
                UpdateController.VersionInfo versionInfo = (UpdateController.VersionInfo) data;
                
                // This check runs before anything else, so it throws even when versionInfo is
                // null, and the prompt is then left open.
                if (UpdateController.getInstance().callback == null) {
                    throw new IllegalStateException("Not inited");
                }
                if (versionInfo != null) {
                    FragmentActivity activity = dl.getActivity();
                    if (activity != null) {
                        // updateAction 1 goes to a store or URL and 2 to the in-app update flow.
                        // Any other value, a null versionInfo or a detached fragment only
                        // dismisses the prompt.
                        if (versionInfo.updateAction == 1) {
                            // A non-empty openUrl is first tried in a market app; only when
                            // launchMarketApp returns false is it opened with a VIEW intent, and a
                            // missing handler is logged, not thrown. An empty openUrl opens the
                            // store listing for this app's own package name.
                            if (!TextUtils.isEmpty(versionInfo.openUrl)) {
                                if (!MarketLauncher.launchMarketApp(activity, versionInfo.openUrl)) {
                                    intent = new Intent("android.intent.action.VIEW", Uri.parse(versionInfo.openUrl));
                                    intent.addFlags(268435456);
                                    try {
                                        safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(dl.getActivity(), intent);
                                    } catch (ActivityNotFoundException e) {
                                        UpdateController.LOG.error("Exception when open url", e);
                                    }
                                }
                            } else {
                                MarketLauncher.openMarket(activity, activity.getApplicationContext().getPackageName());
                            }
                        } else if (versionInfo.updateAction == 2) {
                            // Creates the shared InAppUpdateController lazily, checking again
                            // under the class lock so only the first caller creates it.
                            if (InAppUpdateController.instance == null) {
                                synchronized (InAppUpdateController.class) {
                                    if (InAppUpdateController.instance == null) {
                                        InAppUpdateController.instance = new InAppUpdateController();
                                    }
                                }
                            }
                            InAppUpdateController updater = InAppUpdateController.instance;
                            // immediateUpdate is passed to UpdateInfoListener as its second
                            // constructor argument.
                            boolean checkAgain = versionInfo.immediateUpdate;
                            InstallStateCallback installCallback = new InstallStateCallback(activity);
                            InAppUpdateController.LOG.debug("checkAvailableUpdate");
                            // A finishing activity logs an error and skips the check, but the
                            // prompt is still dismissed below.
                            if (activity.isFinishing()) {
                                InAppUpdateController.LOG.error("checkAvailableUpdate fail: activity is null or isFinishing, return.", null);
                            } else {
                                // The activity is held weakly and the install callback is stored
                                // on the shared controller before the update request is made.
                                updater.activityRef = new WeakReference<>(activity);
                                updater.installCallback = installCallback;
                                n_2 updateInfoTask = (updater.appUpdateManager = g5.c_2.b((Context) updater.activityRef.get())).d();
                                UpdateInfoListener listener = new UpdateInfoListener(updater, checkAgain);
                                // Registers the listener on the main-thread executor and notifies pending results
                                m_2 executor = p5.c_2.a;
                                g_2 successListener = new g_2(executor, listener);
                                updateInfoTask.b.a(successListener);
                                updateInfoTask.b();
                            }
                        }
                    }
                }
                dl.dismiss();
                return;
            }
            case 1: {
                ActionPopup popup = (ActionPopup) target;
                Activity ac = (Activity) data;
                
                // All work for this mode is forwarded to the popup with the given activity.
                popup.onActionClicked(ac);
                return;
            }
            case 2: {
                RecentAppLaunchFragment.LaunchViewHolder host = (RecentAppLaunchFragment.LaunchViewHolder) target;
                AppProcess appProcess = (AppProcess) data;
                
                // The fragment is found from the view holder's item view; without an activity the
                // click does nothing.
                RecentAppLaunchFragment launchFragment = androidx.fragment.app.FragmentManager.findFragment(host.itemView);
                FragmentActivity activity = launchFragment.getActivity();
                if (activity == null) {
                    return;
                }
                // The back-to-front ad is enabled before leaving for the system's app details page
                // for the process's package.
                AdsManager.getInstance().setBackToFrontAdEnabled();
                Intent intentDownload = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", appProcess.packageName, null));
                intentDownload.addCategory("android.intent.category.DEFAULT");
                try {
                    safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(launchFragment, intentDownload);
                    // A DispatchRunnable built from the activity and 29 is posted 500 ms later,
                    // only when the launch did not throw; any exception is reported instead.
                    host.itemView.postDelayed(new DispatchRunnable(activity, 29), 500L);
                } catch (Exception e) {
                    ErrorReporter.getInstance().report(e);
                }
                return;
            }
            case 3: {
                ScreenshotRecycleBinActivity.RecycledAdapter.ImageViewHolder imageViewHolder = (ScreenshotRecycleBinActivity.RecycledAdapter.ImageViewHolder) target;
                ScreenshotFile screenshotFile = (ScreenshotFile) data;
                
                ImageCheckBox checkBox = imageViewHolder.checkBox;
                // The checkbox is toggled first, so the presenter receives its new state for this
                // single file.
                checkBox.toggle();
                ((ScreenshotRecycleBinPresenter2) imageViewHolder.adapter.activity.getPresenter()).setFilesSelected(Collections.singletonList(screenshotFile), checkBox.isChecked());
                return;
            }
            default: {
                CompressPreviewActivity activity = (CompressPreviewActivity) target;
                VideoInfo videoInfo = (VideoInfo) data;
                
                // VideoInfo.data supplies the path passed to the player under the vpa:path extra.
                String videoPath = videoInfo.data;
                intent = new Intent(activity, VideoPlayerActivity.class);
                intent.putExtra("vpa:path", videoPath);
                safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(activity, intent);
            }
        }
    }

    /**
     * Logs the call, ignores a null intent, otherwise starts through the context; used by mode 0
     * and the default branch.
     */
    public static void safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Fragment form of the same wrapper, used by mode 2: logs, skips a null intent, otherwise
     * starts through the fragment.
     */
    public static void safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Fragment fragment, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
