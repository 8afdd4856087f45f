/*
 * Runs one of thirty branches chosen by the tag c on two arguments d and e, each cast to the type
 * its branch expects, so every tag must be paired with matching arguments or the cast fails at run
 * time. Many branches only forward both arguments to a static method. The rest do small jobs
 * inline: finishing a scheduled job, handing an event to a handler, opening system settings
 * screens followed by a guide dialog, dismissing a dialog, completing a foreground-service start
 * callback, marking an app as disguised and sliding in progress rows for a batch of videos. The
 * companion's startActivitySafely logs a marker before starting an activity and is used by the
 * settings branches.
 */
package androidx.media3.exoplayer.drm

import app.appopen.AppLovinAdsProvider
import app.appopen.AppOpenTimer
import android.app.Activity
import android.app.job.JobParameters
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.EditText
import androidx.core.util.Consumer
import androidx.media3.exoplayer.offline.DownloadHelper
import com.velvotra.core.AdsManager
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.l.w_2
import com.applovin.exoplayer2.m.n_2
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.inmobi.ads.AdMetaInfo
import com.inmobi.ads.controllers.a_2
import com.inmobi.ads.controllers.c_2
import com.inmobi.media.cb_2
import com.inmobi.media.n9_2
import com.inmobi.media.q5_2
import com.inmobi.media.s7_2
import com.inmobi.media.t9_2
import com.inmobi.media.v7_2
import com.inmobi.media.v9
import com.ironsource.environment.thread.IronSourceThreadManager
import com.safedk.android.utils.Logger
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import dialog.DialogController
import dialog.ManagedDialogFragment
import app.notification2.NotificationAction as EngineInitRequest
import events.Event
import events.EventHandler
import foreground.ForegroundService
import foreground.ForegroundServiceStarter
import permissionguide.MiuiPermissionUtil as SettingsNavigator
import app.ads.ShowFourthGuideRunnable
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.CountDownLatch
import app.data.DisguiseAppItem as DisguiseApp
import ora.lib.applock.config.ConfigChangeController
import ora.lib.applock.ui.presenter.DisguiseLockPresenter
import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter
import ora.lib.videocompress.model.VideoInfo
import ora.lib.videocompress.ui.activity.VideoCompressingActivity
import permissionguide.MiuiPermissionUtil as AccessibilityPermissionHandler
import permissionguide.OnePlusPermissionUtil as BackgroundOptimizePermissionHandler
import permissionguide.HuaweiPermissionUtil as SettingsGuidePermissionHandler
import app.ui.view.ScreenshotPageView as PermissionManagerLabelView
import suggestedevents.ViewObserver

/**
 * Any c outside 0 to 28 falls to the last branch, which expects a compressing activity and one of
 * its selected videos.
 */
class q_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val helper = d as OfflineLicenseHelper
                val conditionVariable = e as sync.ConditionLatch
                OfflineLicenseHelper.e(helper, conditionVariable)
            }
            1 -> {
                val helper = d as DownloadHelper
                val lambda = e as DownloadHelper.Callback
                DownloadHelper.c(helper, lambda)
            }
            2 -> {
                val timer = d as AppOpenTimer
                val callback = e as com.velvotra.core.AdsFacade.AdsMarker
                AppLovinAdsProvider.onSdkInitialized(timer.manager, callback)
            }
            3 -> {
                val parent = d as com.applovin.exoplayer2.b.g_2.a_2
                val metadata = e as e_2
                com.applovin.exoplayer2.b.g_2.a_2.b(parent, metadata)
            }
            4 -> {
                val parent = d as w_2
                val listener = e as w_2.b
                w_2.a(parent, listener)
            }
            5 -> {
                val parent = d as n_2.a_2
                val listener = e as com.applovin.exoplayer2.m.o_2
                n_2.a_2.h(parent, listener)
            }
            6 -> {
                val view = d as View
                val helper = e as ViewObserver
                // Returns when the guard has disabled the observer; only EditText views are
                // processed, other views are ignored, and a throw goes to the guard.
                if (crashguard.CrashGuard.isDisabled(ViewObserver::class.java)) return
                try {
                    if (view is EditText) helper.processEditText(view)
                } catch (e: Throwable) {
                    crashguard.CrashGuard.handleThrowable(ViewObserver::class.java, e)
                }
            }
            7 -> {
                val service = d as JobInfoSchedulerService
                val params = e as JobParameters
                // Passing false tells the job scheduler the job is done and needs no reschedule.
                service.jobFinished(params, false)
            }
            8 -> {
                val entry = d as Map.Entry<*, *>
                // The handler is the key of the map entry, not its value.
                val event = e as Event
                (entry.key as EventHandler).handle(event)
            }
            9 -> {
                val parent = d as a_2
                val item = e as n9_2
                a_2.d(parent, item)
            }
            10 -> {
                val controller = d as a_2
                val contextRef = e as WeakReference<Context?>?
                a_2.g.a(controller, contextRef)
            }
            11 -> {
                val controller = d as c_2
                val meta = e as AdMetaInfo
                c_2.z(controller, meta)
            }
            12 -> {
                val requester = d as com.inmobi.ads.controllers.e_2
                val data = e as ByteArray
                com.inmobi.ads.controllers.e_2.q(requester, data)
            }
            13 -> {
                val requester = d as com.inmobi.ads.controllers.e_2
                val headers = e as Map<String, String>
                com.inmobi.ads.controllers.e_2.t(requester, headers)
            }
            14 -> {
                val bridge = d as cb_2
                val extras = e
                cb_2.a(bridge, extras)
            }
            15 -> {
                val adUnit = d as q5_2
                val callback = e as v7_2
                q5_2.a(adUnit, callback)
            }
            16 -> {
                val adUnit = d as s7_2
                val metadata = e as AdMetaInfo
                s7_2.D(adUnit, metadata)
            }
            17 -> {
                val modelHandler = d as t9_2
                val metadata = e as v9
                t9_2.a(modelHandler, metadata)
            }
            18 -> {
                val thread = d as Runnable
                val latch = e as CountDownLatch
                IronSourceThreadManager.b(thread, latch)
            }
            19 -> {
                val dialogOwner = d as SettingsGuidePermissionHandler
                val launchContext = e as Activity
                dialogOwner.openProtectedAppsPage(launchContext)
                // The protected-apps page opens first, then the guide dialog with index 21 is
                // launched for the same activity.
                CommonGuideDialogActivity.launchWithIndex(21, launchContext)
            }
            20 -> {
                val activityRef = d as BackgroundOptimizePermissionHandler
                val launchContext = e as Activity
                try {
                    val i = Intent()
                    // The explicit component targets the settings app's background-optimization
                    // list; where that activity is missing, ActivityNotFoundException is only
                    // logged.
                    val cn = ComponentName(
                        "com.android.settings",
                        "com.android.settings.Settings\$BgOptimizeAppListActivity"
                    )
                    i.component = cn
                    startActivitySafely(launchContext, i)
                } catch (ex: ActivityNotFoundException) {
                    BackgroundOptimizePermissionHandler.LOG.error(null, ex)
                }
                // The guide runnable is posted on the main looper 500 ms later whether or not the
                // settings screen opened.
                Handler(Looper.getMainLooper()).postDelayed(ShowFourthGuideRunnable(launchContext, 1), 500L)
            }
            21 -> {
                val task = d as AccessibilityPermissionHandler
                val launchContext = e as Activity
                // Above API 26 the installed-accessibility-services screen is tried by explicit
                // component; any exception there, or API 26 and below, falls back to the general
                // accessibility settings.
                if (Build.VERSION.SDK_INT > 26) {
                    try {
                        val i = Intent()
                        val cn = ComponentName(
                            "com.android.settings",
                            "com.android.settings.Settings\$AccessibilityInstalledServiceActivity"
                        )
                        i.component = cn
                        startActivitySafely(launchContext, i)
                        // The guide dialog with index 3 is launched only when startActivity
                        // returned without throwing.
                        CommonGuideDialogActivity.launchWithIndex(3, launchContext)
                    } catch (ex: Exception) {
                        AccessibilityPermissionHandler.LOG.error("Device not have AccessibilityInstalledServiceActivity, e: ", ex)
                        SettingsNavigator.openAccessibilitySettings(launchContext)
                    }
                } else {
                    SettingsNavigator.openAccessibilitySettings(launchContext)
                }
            }
            22 -> {
                val contactStatePresenter = d as DialogController
                val fragment = e as ManagedDialogFragment
                // Only a fragment that is still attached, with a non-null dialog id equal to the
                // controller's current id, is dismissed, so a late post for a dialog that has
                // since been replaced does nothing.
                if (!fragment.isDetached) {
                    val key = fragment.dialogId
                    if (key != null && key == contactStatePresenter.currentDialogId) {
                        fragment.dismissDialog()
                    }
                }
            }
            23 -> {
                val receiver = d as ForegroundService
                // Only an intent carrying the start-token extra completes a pending request; a
                // null intent, one without the extra, or a null token value is ignored.
                val input = e as Intent?
                if (input != null && input.hasExtra("fgs:start_token")) {
                    val token = input.getStringExtra("fgs:start_token")
                    if (token != null) {
                        // Removing the callback from the pending map means each token fires at
                        // most once; a second delivery finds nothing and cb is null.
                        val cb = ForegroundServiceStarter.ofService(receiver).pendingCallbacks.remove(token)
                                as ForegroundServiceStarter.Request.Callback?
                        ForegroundServiceStarter.logger.debug("==> handleStartToken, token: $token, callback: $cb")
                        cb?.onStarted()
                    }
                }
            }
            24 -> {
                val managerRef = d as BiddingBaseManager
                val adId = e as String
                BiddingBaseManager.a(managerRef, adId)
            }
            25 -> {
                val presenter = d as DisguiseLockPresenter
                val config = e as DisguiseApp
                val manager = presenter.lockManager
                // A copy of the entry with the disguise flag set to true is written back, and
                // update returning more than 0 means a row changed.
                val disguised = DisguiseApp(config.packageName, true)
                var launched = true
                if (manager.disguiseAppDao.update(disguised) > 0) {
                    // Config change 13 is announced only after the row was actually updated.
                    ConfigChangeController.notifyConfigChanged(13, manager.context)
                } else {
                    launched = false
                }
                if (launched) {
                    // On success the follow-up runs later on the presenter's handler with the
                    // presenter and the original config; on failure only an error is logged.
                    presenter.handler.post(androidx.media3.common.w_2(22, presenter, config))
                } else {
                    DisguiseLockPresenter.LOGGER.error("Disguise lock app failed", null)
                }
            }
            26 -> {
                val activityRef = d as InitEngineActivity
                val gate = e as EngineInitRequest
                // With an interstitial already ready the activity completes at once; otherwise
                // waitForEngineCompletion takes the request with the values 200L and 30.
                if (AdsManager.getInstance().isInterstitialReady) {
                    activityRef.onEngineInitCompleted(gate)
                } else {
                    activityRef.waitForEngineCompletion(gate, 200L, 30)
                }
            }
            27 -> {
                val presenter = d as PermissionManagerLabelPresenter
                // When the presenter has no view the pages, which may be null, are dropped without
                // error.
                val pages = e as List<permissionmodel.ScreenshotGroup>?
                (presenter.view as PermissionManagerLabelView?)?.showPages(pages)
            }
            28 -> {
                val consumer = d as Consumer<List<VideoInfo>>
                val results = e as List<VideoInfo>
                // The consumer receives a new ArrayList copy, not the list passed in.
                consumer.accept(ArrayList<VideoInfo>(results))
            }
            else -> {
                val activity = d as VideoCompressingActivity
                val target = e as VideoInfo
                val selected = activity.selectedVideos
                // Rows refill only when the target starts a new batch: with 3 rows, positions 0, 3
                // and 6 refill while 1, 2 and 4 do not; a target missing from the list gives -1,
                // and -1 % 3 is -1, so nothing changes.
                val anchor = selected.indexOf(target)
                if (anchor % activity.progressViews.size == 0) {
                    for (i in 0..<activity.progressViews.size) {
                        val bar = activity.progressViews[i]
                        // Row i shows the video at anchor plus i, and rows past the end of the
                        // list are hidden; with 3 rows and 5 videos, anchor 3 fills rows 0 and 1
                        // and hides row 2.
                        val index = i + anchor
                        if (index < selected.size) {
                            bar.setVideoInfo(selected[index] as VideoInfo)
                            bar.setProgress(0)
                            bar.setTranslationX(bar.slideOffset)
                            // Each shown row starts at its slide offset and animates back to 0
                            // over 666 ms, staggered by 160 ms per row, so row 2 starts after 320
                            // ms.
                            bar.animate().translationX(0.0f).setDuration(666)
                                .setInterpolator(DecelerateInterpolator())
                                .setStartDelay((i * 160).toLong())
                        } else {
                            bar.setVisibility(View.GONE)
                        }
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The marker line is logged before the null check, so a null intent still logs but
            // starts nothing.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            intent ?: return
            // Exceptions from startActivity, such as ActivityNotFoundException, reach the caller,
            // which is why the settings branches wrap this call in try.
            activity.startActivity(intent)
        }
    }
}
