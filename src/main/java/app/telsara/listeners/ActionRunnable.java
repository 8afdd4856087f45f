/*
 * Each case is a deferred UI or cleanup step, and several callers share this one Runnable class to
 * post their steps to handlers. The target is cast to the class its case needs only when run
 * executes, not when the runnable is built. Some cases chain with other code: ActivityTaskRunnable
 * posts case 0 when its row-removal animation ends, PermissionGuideAnimationListener posts case 1,
 * and case 3 reposts itself every 500 ms while its updater's running flag stays set. Case 5
 * deletes files and the default branch reads through a dao, each on whatever thread runs this
 * runnable.
 */
package app.telsara.listeners;

import android.view.View;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;

import com.ironsource.sdk.mediation.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import ads.InterstitialCallback;
import analytics.AnalyticsManager;
import app.ui.listener.AnimationUpdateDispatcher;
import app.listener.ViewAnimatorUpdateListener;
import app.base.ui.BaseInterstitialActivity;
import org.greenrobot.eventbus.EventBus;
import events.NotificationCleanedEvent;
import guideviews.GuideViewAnimationRunnable;
import util.LogUtils;
import logging.Logger2;
import app.model2.NamePair;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.notificationclean.ui.activity.PermissionEnableGuideActivity;
import ora.lib.notificationclean.ui.view.PermissionEnableGuideView;
import ora.lib.securebrowser.ui.activity.WebBrowserActivity;
import ora.lib.securebrowser.ui.view.ExitInhaleAnimView;
import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoListActivity;
import ora.lib.widget.activity.WidgetFunctionActivity;
import ora.lib.widget.provider.EstimatedBatteryWidgetProvider;
import ora.lib.wifisecurity.ui.activity.WifiSecurityMainActivity;
import ora.lib.wifisecurity.ui.presenter.WifiSecurityWhiteListPresenter;
import fileutil.FileUtils;
import ui.WindowUtils;

// Runs one of several tasks on the given target, chosen by type.
public final class ActionRunnable implements Runnable {
    public final Object target;
    public final int type;

    /**
     * The target's class depends on type. 0 is TelsaRaMainActivity, 1
     * PermissionGuideAnimationListener, 2 WebBrowserActivity.BrowserCallback, 3 ProgressUpdater
     * and 4 ExitInhaleAnimView. 5 is any Context, 6 CompressPreviewActivity, 7 VideoListActivity,
     * 8 WidgetFunctionActivity, 9 WifiSecurityMainActivity and any other value
     * WifiSecurityWhiteListPresenter. A mismatch fails the cast.
     */
    public ActionRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                TelsaRaMainActivity telsaRaMainActivity = (TelsaRaMainActivity) obj;
                Logger2 logger2 = TelsaRaMainActivity.logger;
                // ActivityTaskRunnable posts this case 500 ms after its last step, so the activity
                // may already be finishing by then; in that case no event is posted and no view is
                // touched.
                if (telsaRaMainActivity.isFinishing()) {
                    return;
                }
                // The cleanup is announced on the default EventBus before the clean button is
                // swapped for the result layout.
                EventBus.getDefault().post(new NotificationCleanedEvent());
                telsaRaMainActivity.cleanAllButton.setVisibility(View.INVISIBLE);
                telsaRaMainActivity.cleanResultLayout.setVisibility(View.VISIBLE);
                WindowUtils.resetStatusBar(telsaRaMainActivity.getWindow());
                WindowUtils.setStatusBarColor(telsaRaMainActivity.getWindow(), ContextCompat.getColor(telsaRaMainActivity, R.color.colorPrimary));
                // The success text takes itemCount as its only format argument. The same string is
                // shown on screen and stored, with the clean title, in the NamePair kept as
                // taskCompleteHelper.
                String string = telsaRaMainActivity.getString(phone.master.clean.battery.antivirus.ora.R.string.desc_clean_junk_notification_success, Integer.valueOf(telsaRaMainActivity.itemCount));
                telsaRaMainActivity.cleanResultText.setText(string);
                telsaRaMainActivity.cleanResultText.setVisibility(View.VISIBLE);
                telsaRaMainActivity.taskCompleteHelper = new NamePair(telsaRaMainActivity.getString(phone.master.clean.battery.antivirus.ora.R.string.title_notification_clean), string);
                telsaRaMainActivity.taskCompleteAnimView.setVisibility(View.VISIBLE);
                telsaRaMainActivity.taskCompleteAnimView.startArcAnimation();
                telsaRaMainActivity.blockBack = true;
                return;
            case 1:
                // The target in this case is the listener, not the activity, and the activity is
                // read from the listener's field. PermissionGuideAnimationListener posts this case
                // when its animator ends.
                PermissionEnableGuideActivity permissionEnableGuideActivity = ((PermissionGuideAnimationListener) obj).activity;
                if (permissionEnableGuideActivity.isFinishing()) {
                    return;
                }
                PermissionEnableGuideView permissionEnableGuideView = permissionEnableGuideActivity.guideView;
                permissionEnableGuideView.getClass();
                // The guide animation is handed to the view's own message queue, so it runs on a
                // later pass of the UI thread rather than inside this runnable.
                permissionEnableGuideView.post(new GuideViewAnimationRunnable(permissionEnableGuideView));
                return;
            case 2:
                WebBrowserActivity.handleBrowserCallback(((WebBrowserActivity.BrowserCallback) obj).webBrowserActivity);
                return;
            case 3:
                WebBrowserActivity.ProgressUpdater progressUpdater = (WebBrowserActivity.ProgressUpdater) obj;
                int i2 = WebBrowserActivity.ProgressUpdater.sInstanceCount;
                // When getActivity returns null, the chain ends here and nothing is reposted.
                WebBrowserActivity webBrowserActivity = (WebBrowserActivity) progressUpdater.getActivity();
                if (webBrowserActivity != null) {
                    int progress = webBrowserActivity.progressBar.getProgress();
                    // Progress only advances while it is at or below 90, so it stops at 91: a
                    // value of 90 becomes 91, and at 91 it stays there while later runs keep
                    // rescheduling.
                    if (progress <= 90) {
                        webBrowserActivity.progressBar.setProgress(progress + 1);
                    }
                    // Keeps stepping the progress bar while the updater is running.
                    if (progressUpdater.running) {
                        progressUpdater.running = true;
                        // Each repost is a fresh type-3 ActionRunnable on a new Handler, which
                        // uses the calling thread's Looper, and runs 500 ms later. Clearing
                        // running elsewhere stops the chain at the next tick.
                        new Handler().postDelayed(new ActionRunnable(progressUpdater, 3), 500L);
                    }
                }
                return;
            case 4:
                ExitInhaleAnimView exitInhaleAnimView = (ExitInhaleAnimView) obj;
                // Listeners are removed before end() so that ending the old animators does not
                // fire their end callbacks; both animators are then replaced.
                Animator animator = exitInhaleAnimView.inhaleAnimator;
                if (animator != null) {
                    animator.removeAllListeners();
                    exitInhaleAnimView.inhaleAnimator.end();
                }
                Animator animator2 = exitInhaleAnimView.exitAnimator;
                if (animator2 != null) {
                    animator2.removeAllListeners();
                    exitInhaleAnimView.exitAnimator.end();
                }
                // Both new animators share one interpolator instance and each runs from 0 to 100
                // over 1200 ms, but only exitAnimator is started here.
                AccelerateDecelerateInterpolator accelerateDecelerateInterpolator = new AccelerateDecelerateInterpolator();
                ValueAnimator ofFloat = ValueAnimator.ofFloat(0.0f, 100.0f);
                exitInhaleAnimView.inhaleAnimator = ofFloat;
                ofFloat.setDuration(1200L);
                exitInhaleAnimView.inhaleAnimator.setInterpolator(accelerateDecelerateInterpolator);
                exitInhaleAnimView.exitAnimator = ValueAnimator.ofFloat(0.0f, 100.0f);
                exitInhaleAnimView.exitAnimator.setDuration(1200L);
                exitInhaleAnimView.exitAnimator.setInterpolator(accelerateDecelerateInterpolator);
                exitInhaleAnimView.inhaleAnimator.addUpdateListener(new AnimationUpdateDispatcher(exitInhaleAnimView, 2));
                exitInhaleAnimView.exitAnimator.addUpdateListener(new ViewAnimatorUpdateListener(exitInhaleAnimView, 3));
                exitInhaleAnimView.exitAnimator.start();
                return;
            case 5:
                // Deletes leftover temporary files and clears their stored paths.
                Context context = (Context) obj;
                // The code starts from an empty set, so missing preferences or a missing key leave
                // nothing to delete.
                Set<String> set = Collections.emptySet();
                SharedPreferences sharedPreferences = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
                if (sharedPreferences != null) {
                    set = sharedPreferences.getStringSet("temp_path_set", set);
                }
                if (set != null && !set.isEmpty()) {
                    for (String path : set) {
                        File file = new File(path);
                        // Paths whose files are already gone are skipped, and FileUtils.delete is
                        // called only on files that exist.
                        if (file.exists()) {
                            FileUtils.delete(file);
                        }
                    }
                }
                // The stored set is then replaced with an empty one whatever each delete returned.
                // apply writes the change to disk asynchronously.
                Set<String> set1 = Collections.emptySet();
                SharedPreferences sharedPreferences1 = context.getSharedPreferences("video_compress", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sharedPreferences1 == null ? null : sharedPreferences1.edit();
                if (editor != null) {
                    editor.putStringSet("temp_path_set", set1);
                    editor.apply();
                }
                return;
            case 6:
                CompressPreviewActivity compressPreviewActivity = (CompressPreviewActivity) obj;
                ListAdapter listAdapter = compressPreviewActivity.videoAdapter;
                // Every row is rebound (range 0 to itemCount) without changing the data, and then
                // the video at the layout manager's current position is shown.
                listAdapter.notifyItemRangeChanged(0, listAdapter.getItemCount());
                compressPreviewActivity.showVideoAt(compressPreviewActivity.layoutManager.getCurrentPosition());
                return;
            case 7:
                // This case only rebinds every row over the same full range as case 6; no position
                // is changed.
                ListAdapter listAdapter2 = ((VideoListActivity) obj).adapter;
                listAdapter2.notifyItemRangeChanged(0, listAdapter2.getItemCount());
                return;
            case 8:
                ((WidgetFunctionActivity) obj).addWidget(EstimatedBatteryWidgetProvider.class, "estimated_battery_widget");
                // The click is logged only after addWidget returns.
                LogUtils.trackEvent("widget_type", "BatteryEstimation", AnalyticsManager.getInstance(), "CLK_AddWidget");
                return;
            case 9:
                BaseInterstitialActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) obj;
                wifiSecurityMainActivity.getClass();
                // The interstitial callback is given the same activity that shows the ad.
                wifiSecurityMainActivity.showInterstitialAd(new InterstitialCallback(wifiSecurityMainActivity));
                return;
            default:
                WifiSecurityWhiteListPresenter wifiSecurityWhiteListPresenter = (WifiSecurityWhiteListPresenter) obj;
                // getAll runs on the thread that executes this runnable. Only its result is handed
                // to the presenter's handler, which delivers it on that handler's thread.
                ArrayList whiteList = wifiSecurityWhiteListPresenter.model.dao.getAll();
                wifiSecurityWhiteListPresenter.handler.post(new androidx.core.content.res.a_2(29, wifiSecurityWhiteListPresenter, whiteList));
                return;
        }
    }
}
