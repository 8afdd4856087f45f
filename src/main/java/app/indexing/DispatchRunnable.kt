/*
 * Runs one of many deferred actions picked by kind, with target cast to whatever type that branch
 * expects, so the caller must pair each kind with a matching target or the cast throws
 * ClassCastException. Kinds 0 to 28 have their own branches, and any other value, including a
 * negative one, falls to the default branch. Branch 0 is the largest: it builds a device-info
 * bundle, sends it to an app_indexing_session graph path and stores the result in
 * AppIndexingSession. Most other branches forward to a single UI, timer, ad or database action on
 * the target.
 */
package app.indexing

import android.view.View
import app.view2.ActionView
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.s_2
import applock.AppLockManager
import app.common.util.UiUtils
import app.license.BillingHelper
import com.velvotra.core.d_2
import com.facebook.GraphRequest
import com.facebook.internal.d0_2
import com.facebook.internal.k_2
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.Timer
import com.inmobi.media.ec_2
import com.inmobi.media.j1_2
import com.inmobi.media.k6_2
import com.inmobi.media.l5_2
import com.inmobi.media.t2_2
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity
import com.ironsource.mediationsdk.testSuite.e.b
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import crashguard.ExceptionReporter
import device.DeviceInfo
import fileutil.FileUtils
import app.jump.JumpIntentRouter
import junkview.ScanJunkView
import main.ui.BackToFrontAdTimer
import main.ui.LandingAdTimer
import metrics.TimingMetric
import org.json.JSONArray
import ora.lib.antivirus.ui.activity.AntivirusMainActivity
import ora.lib.antivirus.ui.activity.PrepareScanVirusActivity
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.elvifen.ui.activity.ScanElviFenActivity
import ora.lib.junkclean.ui.presenter.ScanJunkPresenter
import ora.lib.main.ui.activity.BackToFrontLandingActivity
import ora.lib.main.ui.activity.LandingActivity
import ora.lib.main.ui.activity.developer.DeveloperActivity
import ora.lib.networkspeed.ui.presenter.NetworkSpeedTestPresenter
import ora.lib.networktraffic.ui.activity.NetworkTrafficMainActivity
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity
import phone.master.clean.battery.antivirus.ora.R
import prescan.PreScanAdCallback
import app.renlalin.ui.RecentAppLaunchFragment
import app.notification.ReminderManager
import reminderconfig.ReminderConfig
import app.config.SchedulingComponents
import sdk.SdkContext
import app.ui.task.SpeedTestCountdownTimer
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch

/**
 * Runs one of several deferred actions on [target], chosen by [kind].
 */
class DispatchRunnable(
	@JvmField val target: Any?,
	@JvmField val kind: Int,
) : Runnable {

	override fun run() {
		when (kind) {
			0 -> {
				// The path may be null; String.format then produces "null/app_indexing_session".
				val graphPath = target as String?
				if (!ExceptionReporter.isCrashing(
						AppIndexingSession::class.java
					)
				) {
					// Any throwable in the request is reported, and indexingPending then keeps its
					// old value.
					try {
						val bundle = Bundle()
						val context: Context = SdkContext.getApplicationContext()
						val cachedIdentifiers = com.facebook.internal.a_2.f
						val identifiers = com.facebook.internal.a_2.a_3.a(context)
						// The extinfo array is built in a fixed order: model, identifier or "",
						// "0", emulator flag, then locale, e.g. ["Pixel 7","","0","0","en_US"].
						val jSONArray = JSONArray()
						jSONArray.put(if (Build.MODEL != null) Build.MODEL else "")
						if (identifiers != null && identifiers.a() != null) {
							jSONArray.put(identifiers.a())
						} else {
							jSONArray.put("")
						}
						jSONArray.put("0")
						jSONArray.put(if (DeviceInfo.isEmulator()) "1" else "0")
						val utility = d0_2.a
						// The default locale is used unless the resource configuration gives a
						// non-null one; exceptions while reading it are ignored.
						var locale = Locale.getDefault()
						try {
							val locale2 = SdkContext.getApplicationContext().resources.configuration.locale
							if (locale2 != null) {
								locale = locale2
							}
						} catch (unused: Exception) {
						}
						val language = locale.language
						val country = locale.country
						// Language "en" and country "US" give "en_US"; an empty country gives
						// "en_".
						jSONArray.put(
							String.format(
								Locale.ROOT, "%s_%s", *arrayOf(
									language,
									country
								)
						))
						// This may be null while the reporter flags AppIndexingSession as
						// crashing.
						bundle.putString("device_session_id", AppIndexingSession.getOrCreateSessionId())
						bundle.putString("extinfo", jSONArray.toString())
						val requestDefault = GraphRequest.j
						val jSONObject = GraphRequest.c_2.i(
							String.format(
								Locale.US, "%s/app_indexing_session", *arrayOf(
									graphPath
								)
						), bundle, null).c().b_3
						val atomicBoolean = AppIndexingSession.indexingEnabled
						var enabled = false
						// A missing JSON body, or a missing key, counts as disabled.
						if (jSONObject != null) {
							enabled = jSONObject.optBoolean("is_app_indexing_enabled", false)
						}
						atomicBoolean.set(enabled)
						// Disabling clears the session id so the next session gets a new one;
						// enabling starts the pending callback only if one was set.
						if (!AppIndexingSession.indexingEnabled.get()) {
							AppIndexingSession.sessionId = null
						} else if (AppIndexingSession.pendingCallback != null) {
							AppIndexingSession.pendingCallback!!.start()
						}
						AppIndexingSession.indexingPending = false
					} catch (th: Throwable) {
						ExceptionReporter.handleThrowable(AppIndexingSession::class.java, th)
					}
				}
				return
			}
			1 -> k_2.f(target as k_2)
			2 -> {
				val schedulingComponents = target as SchedulingComponents
				// Wraps the components in s_2 with code 5 and runs it on their own executor.
				val task = s_2(schedulingComponents, 5)
				schedulingComponents.executor.execute(task)
				return
			}
			3 -> {
				val appStartTrace = target as AppStartTrace
				// Runs at most once per trace, because the timer stored in r on the first run
				// makes later runs return here.
				if (appStartTrace.r != null) {
					return
				}
				appStartTrace.r = Timer()
				val builder = TimingMetric.newBuilder()
				builder.setName("_experiment_preDrawFoQ")
				builder.setStartTime(appStartTrace.b().c)
				val startTimer = appStartTrace.b()
				val preDrawTimer = appStartTrace.r
				// The duration is the difference of the two timers' d values, e.g. 1350 minus 1000
				// gives 350 in the same units.
				builder.setDuration(preDrawTimer.d - startTimer.d)
				val metric = builder.build()
				val traceBuilder = appStartTrace.g
				// The metric is added as a child before the trace builder is passed to d.
				traceBuilder.addChild(metric)
				appStartTrace.d(traceBuilder)
				return
			}
			4 -> ec_2.a(target as ec_2)
			5 -> j1_2.f(target as j1_2)
			6 -> k6_2.b(target as k6_2)
			7 -> l5_2.b(target as l5_2)
			8 -> t2_2.a(target as t2_2)
			9 -> IronSourceThreadManager.c(target as CountDownLatch)
			10 -> TestSuiteActivity.d(target as TestSuiteActivity)
			11 -> b.b.b(target as b.b)
			12 -> {
				android.support.v4.media.c_2.o(target)
				val logger = BillingHelper.LOG
				// This action always fails.
				throw NullPointerException()
			}
			13 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
			14 -> {
				(target as IUnityAdsInitializationListener).onInitializationComplete()
				return
			}
			15 -> {
				val antivirusMainActivity = target as AntivirusMainActivity
				// The !! throws NullPointerException if the animation view is null at this point.
				antivirusMainActivity.mTaskCompleteAnimView!!.setVisibility(View.VISIBLE)
				antivirusMainActivity.mTaskCompleteAnimView!!.startArcAnimation()
				antivirusMainActivity.mResultMessageTextView.setVisibility(View.VISIBLE)
				return
			}
			16 -> {
				val prepareScanVirusActivity = target as PrepareScanVirusActivity
				val logger = PrepareScanVirusActivity.LOG
				prepareScanVirusActivity.intent
				val routerLogger = JumpIntentRouter.logger
				// Shows the pre-scan interstitial under the "I_PreScanVirus" key;
				// PreScanAdCallback receives the activity to act on afterwards.
				UiUtils.showInterstitialAd(
					prepareScanVirusActivity,
					"I_PreScanVirus",
					PreScanAdCallback(prepareScanVirusActivity)
				)
				return
			}
			17 -> {
				val context = target as Context
				val logger = ReminderConfig.LOGGER
				// Target here is a plain Context, which is enough to get the ReminderManager
				// instance.
				ReminderManager.getInstance(context).sendRemindNotification()
				return
			}
			18 -> {
				val breakInAlertListPresenter = target as BreakInAlertListPresenter
				val appLockManager = breakInAlertListPresenter.manager
				// delete returns the number of removed rows; the pictures folder is deleted only
				// when at least one report row was removed.
				if (appLockManager.dao.dbHelper.getWritableDatabase()
						.delete("break_in_report", null as String?, null as Array<String?>?) > 0) {
					val file = File(
						appLockManager.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
						"BreakInReports"
					)
					// A failed folder delete is only logged and does not stop the handler post
					// below.
					if (!FileUtils.deleteDir(file)) {
						AppLockManager.LOGGER.d(
							android.support.v4.media.c_2.h(
								file,
								StringBuilder("Failed to delete directory, ")
							), null
						)
					}
				}
				// Posted whether or not anything was deleted.
				breakInAlertListPresenter.handler.post(androidx.core.widget.a_2(breakInAlertListPresenter, 16))
				return
			}
			19 -> {
				val scanElviFenActivity = target as ScanElviFenActivity
				val logger = ScanElviFenActivity.LOGGER
				// Moves the activity to UI state 3.
				scanElviFenActivity.setUiState(3)
				return
			}
			20 -> {
				val presenter = (target as ScanJunkPresenter.ScanCallback).outer
				// Nothing is shown if the view is null or the scan has no result yet.
				val view = presenter.view as ScanJunkView?
				if (view != null) {
					val scanResult = presenter.scanResult
					if (scanResult != null) {
						view.showJunkResult(scanResult.items)
					}
				}
				return
			}
			21 -> {
				val backToFrontAdTimer = target as BackToFrontAdTimer
				val idleState = BackToFrontAdTimer.STATE_IDLE
				val logger = BackToFrontLandingActivity.LOGGER
				// Finishes the landing activity after the ad.
				backToFrontAdTimer.activity.finishAfterAdShown()
				return
			}
			22 -> {
				val landingAdTimer = target as LandingAdTimer
				val landingActivity: LandingActivity = landingAdTimer.activity
				// When the activity is finishing, neither the ad nor callback.a() runs.
				if (!landingActivity.isFinishing) {
					val adsManager = d_2.b()
					val callback = main.ui.LandingAdCallback(landingAdTimer)
					// The app-open ad is shown only when both a and h are non-null; otherwise the
					// callback runs at once, so the flow goes on without an ad.
					if (adsManager.a != null) {
						val appOpenAd = adsManager.h
						if (appOpenAd != null) {
							appOpenAd.d(landingActivity, "O_AppStart", callback)
							return
						}
					}
					callback.a()
				}
				return
			}
			23 -> {
				val developerActivity = target as DeveloperActivity
				val state = DeveloperActivity.defaultValue
				developerActivity.populateAppList()
				return
			}
			24 -> {
				(target as NetworkSpeedTestPresenter.ResultListener).outer.timeoutTimer.start()
				return
			}
			25 -> {
				(target as ActionView).hideAll()
				return
			}
			26 -> {
				// Starts the download test on the presenter held by the countdown timer.
				NetworkSpeedTestPresenter.startDownloadTest((target as SpeedTestCountdownTimer).presenter)
				return
			}
			27 -> {
				(target as NetworkTrafficMainActivity).appsRecyclerView.smoothScrollToPosition(
					0
				)
				return
			}
			28 -> {
				val mainActivity = target as TelsaRaMainActivity
				// Skipped while finishing; otherwise leaves edit mode and redraws the whole list.
				if (!mainActivity.isFinishing) {
					mainActivity.adapter.setEditMode(false)
					mainActivity.adapter.notifyDataSetChanged()
				}
				return
			}
			else -> {
				// Reached for any kind not listed above; target must be a FragmentActivity, which
				// is used as the Context for the guide dialog showing the force-stop tip.
				val renlaLinAppActivity: Context = target as FragmentActivity
				val state = RecentAppLaunchFragment.TYPE_COUNT
				CommonGuideDialogActivity.launchWithMessage(
					renlaLinAppActivity,
					renlaLinAppActivity.getString(
						R.string.recent_app_force_stop_tip
					)
				)
				return
			}
		}
	}
}
