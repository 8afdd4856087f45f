/*
 * Runs one of thirty small tasks picked by an integer code, with every branch casting target and
 * argument to the types that task expects. The caller must pair the code with matching objects,
 * because a wrong pairing only fails with ClassCastException once run executes. Branches either
 * forward the pair to a static helper on another type or carry out short logic inline. That logic
 * includes recording an event and scheduling a flush, recording which library classes are present,
 * completing a task, collecting readings, notifying background listeners and opening guide
 * screens. The screen-opening branches share startActivitySafely.
 */
package androidx.constraintlayout.motion.widget

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.View

import androidx.media3.common.util.ConditionVariable
import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.audio.DefaultAudioSink
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.video.VideoRendererEventListener
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView

import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.c.e_2
import com.applovin.exoplayer2.m.n_2
import com.facebook.appevents.d_2
import com.facebook.appevents.h_2
import com.facebook.appevents.k_2
import com.facebook.appevents.m_2
import com.facebook.appevents.p_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.util.Timer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.r1_2
import com.inmobi.media.s1_2
import com.inmobi.media.s7_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.logger.IronSourceError
import com.safedk.android.utils.Logger
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.welvelix.common.permissionguide.activity.HuaweiAntiKilledGuideDialogActivity
import com.welvelix.common.permissionguide.activity.MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity
import com.welvelix.common.permissionguide.activity.OppoAntiKilledGuideDialogActivity
import com.welvelix.common.permissionguide.activity.VivoAntiKilledGuideDialogActivity

import concurrent.FutureTaskWrapper

import sdk.SdkContext as SdkEnvironment

import app.ads.ActivityStarter
import eventlog.EventLogHelper
import app.junk.KeyValuePair
import app.license.AdIdHelper
import app.notification.ReminderManager
import app.notification.reminder.ResidualApkReminder
import app.notification2.NotificationAction

import gauges.ReadingCollector
import gauges.SampleCollector

import transport.EventTransport
import transport.QueuedEvent

import lifecycle.AppStatusMonitor

import permissionguide.HuaweiPermissionUtil
import permissionguide.IqooPermissionHelper
import permissionguide.MiuiPermissionUtil
import permissionguide.OppoPermissionUtil

import utils.SystemProperties

import crashguard.ExceptionReporter

import java.io.IOException
import java.util.concurrent.TimeUnit

import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity

import phone.master.clean.battery.antivirus.ora.R

/**
 * Runnable that performs one of several small tasks, selected by [opcode], on [target] with [argument].
 */
class a_2(
    val opcode: Int, val target: Any?, val argument: Any?
) : Runnable {

    /**
     * The branch depends only on opcode, and the casts happen inside each branch, so building an
     * a_2 never checks its arguments.
     */
    override fun run() {
        when (opcode) {
            // The method is looked up by its exact name and array parameter type and made
            // accessible before it is invoked on target; if no such method exists,
            // getDeclaredMethod throws NoSuchMethodException out of run.
            0 -> ViewTransition::class.java.getDeclaredMethod("lambda\$applyTransition\$0", Array<View>::class.java)
                .apply { isAccessible = true }.invoke(target as ViewTransition, argument as Array<View?>)
            1 -> AudioRendererEventListener.EventDispatcher.f(
                target as AudioRendererEventListener.EventDispatcher,
                argument as DecoderCounters
            )
            2 -> DefaultAudioSink.a(target as AudioTrack, argument as ConditionVariable)
            3 -> DownloadHelper.d(target as DownloadHelper, argument as IOException)
            4 -> VideoRendererEventListener.EventDispatcher.i(
                target as VideoRendererEventListener.EventDispatcher,
                argument as DecoderCounters
            )
            5 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView, argument as SurfaceTexture)
            6 -> g_2.a_2.d(target as g_2.a_2, argument as Exception)
            7 -> com.applovin.exoplayer2.d.g_2.a_2.d(
                target as com.applovin.exoplayer2.d.g_2.a_2,
                argument as com.applovin.exoplayer2.d.g_2?
            )
            8 -> n_2.a_2.e(target as n_2.a_2, argument as e_2)
            9 -> {
                val accessTokenAppId = target as com.facebook.appevents.a_2
                val appEvent = argument as d_2
                // The whole body is skipped when ExceptionReporter reports h_2 as skipped, and any
                // Throwable inside is handed to ExceptionReporter instead of escaping run.
                if (!ExceptionReporter.shouldSkip(h_2::class.java)) {
                    try {
                        val collection = h_2.c
                        // The session state is looked up and updated while holding the
                        // collection's lock; when no state exists for the token the event is not
                        // added.
                        synchronized(collection) {
                            val state = collection.getSessionState(accessTokenAppId)
                            state?.a(appEvent)
                        }
                        // Flush at once when the event threshold is passed, otherwise schedule a delayed flush
                        if (m_2.a_2.b() != k_2.EXPLICIT_ONLY && h_2.c.eventCount() > h_2.b) {
                            // The count comparison is strict, so a count equal to h_2.b still
                            // takes the delayed path, and under EXPLICIT_ONLY the threshold flush
                            // never fires here.
                            h_2.d(p_2.EVENT_THRESHOLD)
                        } else if (h_2.e == null) {
                            // h_2.e serves as the pending-flush handle: while it is non-null no
                            // second 15-second task is scheduled, so events arriving in that
                            // window share one delayed flush.
                            h_2.e = h_2.d.schedule(h_2.f, 15L, TimeUnit.SECONDS)
                        }
                    } catch (e: Throwable) {
                        ExceptionReporter.report(h_2::class.java, e)
                    }
                }
            }
            10 -> {
                val context = target as Context
                val logger = argument as m_2
                val bundle = Bundle()
                // classNames and keys are parallel arrays, so the class at index i sets the key at
                // index i and bit i of the bitmask.
                val classNames = arrayOf(
                    "com.facebook.core.Core", "com.facebook.login.Login", "com.facebook.share.Share",
                    "com.facebook.places.Places", "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks", "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices", "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )
                val keys = arrayOf(
                    "core_lib_included", "login_lib_included", "share_lib_included",
                    "places_lib_included", "messenger_lib_included", "applinks_lib_included",
                    "marketing_lib_included", "gamingservices_lib_included", "all_lib_included",
                    "billing_client_lib_included", "billing_service_lib_included"
                )
                var bitmask = 0
                // The range 0..10 covers all eleven entries of both arrays, so growing one array
                // without the other would skip or overrun entries.
                for (index in 0..10) {
                    try {
                        Class.forName(classNames[index])
                        bundle.putInt(keys[index], 1)
                        // Example: if only the classes at index 0 and 2 load, bitmask becomes 1 or
                        // 4 = 5 and the bundle holds two keys set to 1.
                        bitmask = bitmask or (1 shl index)
                    } catch (e: ClassNotFoundException) {
                        // The library is not part of the app
                    }
                }
                val sharedPreferences = context.getSharedPreferences("com.facebook.sdk.appEventPreferences", Context.MODE_PRIVATE)
                // The initialize event is logged only when the stored mask, defaulting to 0,
                // differs from the new one, so an unchanged set of libraries is logged once; if no
                // class loads, the mask is 0 and nothing is written or logged.
                if (sharedPreferences.getInt("kitsBitmask", 0) != bitmask) {
                    // apply writes the preference asynchronously, so the call returns before the
                    // value reaches disk.
                    sharedPreferences.edit().putInt("kitsBitmask", bitmask).apply()
                    logger.f("fb_sdk_initialize", bundle)
                }
            }
            11 -> {
                val str = target as String
                val bundle = argument as Bundle
                if (!ExceptionReporter.shouldSkip(EventLogHelper::class.java)) {
                    try {
                        val context = SdkEnvironment.getApplicationContext()
                        // A new m_2 is built from the application context on every run, and str
                        // and bundle are passed to d in reverse order.
                        m_2(context, null).d(bundle, str)
                    } catch (e: Throwable) {
                        ExceptionReporter.report(EventLogHelper::class.java, e)
                    }
                }
            }
            12 -> {
                val runnable = target as Runnable
                val futureListener = argument as FutureTaskWrapper.FutureListener
                val callback = futureListener
                // Only Exception is caught, so an Error from runnable propagates out of run; the
                // listener must be an InnerListener for the failure to reach setException.
                try {
                    runnable.run()
                } catch (e: Exception) {
                    (callback as FutureTaskWrapper.InnerListener).`this$0`.setException(e)
                }
            }
            13 -> {
                val tTask = target as FirebaseMessaging
                @Suppress("UNCHECKED_CAST")
                val taskCompletionSource = argument as TaskCompletionSource<Any?>
                try {
                    // Whatever a() returns, including null, becomes the task's result; an
                    // Exception thrown by a() completes the task as failed instead.
                    taskCompletionSource.setResult(tTask.a())
                } catch (e: Exception) {
                    taskCompletionSource.setException(e)
                }
            }
            14 -> {
                val traceManager = target as ReadingCollector
                val timer = argument as Timer
                // A null reading means nothing was collected for this timer, and the list is left
                // unchanged.
                val metric = traceManager.collectReading(timer)
                if (metric != null) traceManager.readings.add(metric)
            }
            15 -> {
                val traceManager = target as SampleCollector
                val timer = argument as Timer
                // As with readings, a null sample is dropped rather than added.
                val metric = traceManager.collectSample(timer)
                if (metric != null) traceManager.samples.add(metric)
            }
            16 -> {
                val batteryInfoTracker = this.target as EventTransport
                val savedBatteryFlow = this.argument as QueuedEvent
                // The queued event's payload and state are handed over together in a single
                // dispatch.
                batteryInfoTracker.dispatch(
                    savedBatteryFlow.payload,
                    savedBatteryFlow.state
                )
            }
            17 -> {
                val context = target as com.inmobi.ads.controllers.b
                val adMetaInfo = argument as AdMetaInfo
                com.inmobi.ads.controllers.b.b(context, adMetaInfo)
            }
            18 -> {
                val videoPlaybackController = target as r1_2
                val videoEvent = argument as s1_2
                r1_2.a(videoPlaybackController, videoEvent)
            }
            19 -> {
                val viewableAd = target as s7_2
                val adMetaInfo = argument as AdMetaInfo
                s7_2.B(viewableAd, adMetaInfo)
            }
            20 -> {
                val nativeAdInstance = target as LevelPlayNativeAd
                val ironSourceError = argument as IronSourceError
                LevelPlayNativeAd.b(nativeAdInstance, ironSourceError)
            }
            21 -> {
                val appStatusMonitor = this.target as AppStatusMonitor
                val activity = this.argument as Activity
                // Listeners are notified only when the flag, read with default false, is false;
                // foreground is cleared before the loop, so listeners already see the background
                // state.
                if (!SystemProperties.getFlag(false)) {
                    AppStatusMonitor.LOG.info("onBackground. activity: $activity")
                    appStatusMonitor.foreground = false
                    for (listener in appStatusMonitor.listeners) {
                        listener.onBackground()
                    }
                }
            }
            22 -> {
                val mHuaweiPermissionUtil = this.target as HuaweiPermissionUtil
                val activity = this.argument as Activity

                // Safely call builtin Activity.startActivity(android.content.Intent)
                var intent = if (Build.VERSION.SDK_INT > 26)
                    Intent(
                        activity,
                        MiuiOldAndHuaweiNewAntiKilledGuideDialogActivity::class.java
                    ) else Intent(activity, HuaweiAntiKilledGuideDialogActivity::class.java)
                startActivitySafely(activity, intent)
            }
            23 -> {
                val mMiuiPermissionUtil = this.target as MiuiPermissionUtil
                val activity = this.argument as Activity
                try {
                    // If opening the settings throws, the error is logged and
                    // ActivityStarter.start is tried on the same activity as a fallback.
                    MiuiPermissionUtil.openAccessibilitySettings(activity)
                } catch (exception: Exception) {
                    MiuiPermissionUtil.LOG.error(null, exception)
                    ActivityStarter.start(activity)
                }
            }
            24 -> {
                val mOppoPermissionUtil = this.target as OppoPermissionUtil
                val activity = this.argument as Activity

                // Safely call builtin Activity.startActivity(android.content.Intent)
                var intent: Intent = Intent(activity, OppoAntiKilledGuideDialogActivity::class.java)
                startActivitySafely(activity, intent)
            }
            25 -> {
                val instance = this.target as IqooPermissionHelper
                val activity = this.argument as Activity

                // Safely call builtin Activity.startActivity(android.content.Intent)
                var intent: Intent = Intent(activity, VivoAntiKilledGuideDialogActivity::class.java)
                // The Oppo and Vivo branches both build a non-null explicit Intent, so
                // startActivitySafely always reaches startActivity for them.
                startActivitySafely(activity, intent)
            }
            26 -> {
                val adIdCallback = this.target as AdIdHelper.AdIdCallback
                // The message may be null and is passed to the failure callback unchanged.
                val errorMsg = this.argument as String?
                adIdCallback.onFetchGaidFailure(errorMsg)
            }
            27 -> {
                val context = target as Context
                val packageApkPair = argument as KeyValuePair

                val reminderManager = ReminderManager.getInstance(context)
                val packageName = packageApkPair.key

                // The string resource is filled with the pair's value and parsed as HTML so the
                // reminder text keeps its markup.
                val messageHTML: Spanned = Html.fromHtml(
                    context.getString(R.string.title_delete_installed_apk, packageApkPair.value)
                )

                // The reminder is built with the manager's context rather than the passed one, and
                // whether anything is shown is left to remindIfNeeded.
                val reminder = ResidualApkReminder(reminderManager.context, packageName, messageHTML)
                reminder.remindIfNeeded()
            }
            28 -> {
                val dialog = target as InitEngineActivity
                val action = argument as NotificationAction
                // The action is disabled before item 2 is redrawn so the refreshed row reflects
                // the new state; the !! throws NullPointerException if the adapter is not yet set.
                action.enabled = false
                dialog._adapter!!.notifyItemChanged(2)
            }
            else -> {
                // Every code not matched above, including negatives and values above 28, lands
                // here and must carry a NetworkTrafficMainActivity and a String.
                val mNetworkTrafficMainActivity = this.target as NetworkTrafficMainActivity
                val url = this.argument as String
                CommonGuideDialogActivity.launchWithMessage(mNetworkTrafficMainActivity, url)
            }
        }
    }

    /**
     * startActivitySafely lives in the companion and is marked JvmStatic, so the three guide
     * branches call it without an instance.
     */
    companion object {
        /**
         * Logs the call and starts [intent] from [activity]; does nothing when [intent] is null.
         */
        @JvmStatic
        fun startActivitySafely(activity: Activity, intent: Intent?) {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // Exceptions thrown by startActivity are not caught here and propagate to whoever
            // called run.
            activity.startActivity(intent)
        }
    }
}
