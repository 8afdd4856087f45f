/*
 * Runs one of 29 deferred tasks picked by the integer kind; each branch casts target and argument
 * back to the types that kind expects and passes them to the matching call. Kinds 0 through 28
 * each have their own branch, and any other value falls to the last branch. The casts are checked
 * only when run() executes, not when the object is built. Several branches report their outcome
 * through a completion object passed in as argument: a latch, a future callback or a task
 * completion source. The permission-guide branches launch activities through the companion's
 * startActivitySafely.
 */
package androidx.browser.trusted

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.SQLException
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.WindowInsets

import androidx.media3.exoplayer.DecoderCounters
import androidx.media3.exoplayer.audio.AudioRendererEventListener
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import com.applovin.exoplayer2.b.g_2
import com.applovin.exoplayer2.b.z_2
import com.facebook.GraphRequest
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.util.Timer
import com.inmobi.ads.AdMetaInfo
import com.inmobi.media.k3_2
import com.inmobi.media.n5_2
import com.inmobi.media.w6_2
import com.safedk.android.utils.Logger
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState

import adloading.RetryingAdLoader

import app.core.AdUnlockHelper

import app.view.CursorView

import billing.PurchaseTokenParams

import collections.ArrayHelper

import components.LazyProviderSet

import concurrent.FutureTaskWrapper

import eventprediction.EventPredictor

import eventretry.EventRetryQueue

import gauges.TimedReadingCollector
import gauges.TimedSampleCollector

import app.ads.ShowFourthGuideRunnable

import app.license.BillingHelper

import app.notification2.NotificationAction

import java.io.File
import java.util.concurrent.CountDownLatch

import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter
import ora.lib.main.ui.activity.InitEngineActivity

import org.json.JSONObject

import permissionguide.IqooPermissionHelper
import permissionguide.MiuiPermissionUtil
import permissionguide.OppoPermissionUtil

import providers.ProviderResult

import reports.ReportSender

import requests.RequestBatch
import requests.RequestResponse

import service.IntentProcessor
import service.ResultTask

import app.subscription.TopicResultListener

import transport.Priority

import transportlog.LogTags

import transportruntime.TransportImpl
import transportruntime.TransportService

// Runs one of several deferred tasks, chosen by kind, on the target and argument it was created with.
class i_2(val kind: Int, val target: Any?, val argument: Any?) : Runnable {
	override fun run(): Unit {
		
		when(kind) {	
			0 -> {
				val trustedWebActivityServiceConnectionPool = this.target as TrustedWebActivityServiceConnectionPool
				TrustedWebActivityServiceConnectionPool.a(trustedWebActivityServiceConnectionPool, argument as Uri)
			}

			1 -> {
				val audioEventDispatcher = target as AudioRendererEventListener.EventDispatcher
				AudioRendererEventListener.EventDispatcher.c(audioEventDispatcher, argument as DecoderCounters)
			}

			2 -> {
				val drmEventDispatcher = target as DrmSessionEventListener.EventDispatcher
				DrmSessionEventListener.EventDispatcher.e(drmEventDispatcher, argument as DrmSessionEventListener)
			}

			3 -> {
				val adLoader = target as RetryingAdLoader
				val retryCallback = argument as RetryingAdLoader.RetryCallback
				// The message reads retriedTimes at the moment of this retry, before the callback
				// is invoked.
				val retriedTimes = "==> retryAd, retriedTimes: ${adLoader.retriedTimes}"
				RetryingAdLoader.LOG.debug(retriedTimes)
				retryCallback.retry()
			}

			4 -> {
				val listenerDispatcher = this.target as g_2.a_2
				g_2.a_2.g(listenerDispatcher, argument as String)
			}

			5 -> {
				val pairs = target as ArrayList<Pair<*, *>>
				val requests = argument as RequestBatch
				// Every per-request callback gets its own response first, and only after the whole
				// list is delivered are the batch-level callbacks told that the batch completed.
				for (p in pairs) {
					val left = p.first as GraphRequest.b
					val right = p.second
					left.b(right as RequestResponse)
				}
				for (appEventListener in requests.callbacks as ArrayList<RequestBatch.Callback>) {
					appEventListener.onBatchCompleted(requests)
				}
			}

			6 -> {
				// target is the result code and may be null; argument holds the events from the
				// attempt that failed.
				val num = target as Int?
				val argumentAsObjectList = argument as List<Any?>
				
				// Events are reconsidered only when the code is absent from excludedCodes and
				// present in retryCodes; any other code leaves the queue and the counter
				// unchanged.
				if (!ArrayHelper.contains(EventRetryQueue.excludedCodes, num) && ArrayHelper.contains(EventRetryQueue.retryCodes, num)) {
					// Retries are capped: once retryCount reaches 5, the pending queue is dropped
					// and the counter reset. With retryCount at 4, a retryable failure re-queues
					// the events and makes it 5, and the next retryable failure clears everything.
					if (EventRetryQueue.retryCount >= 5) {
						EventRetryQueue.pendingEvents().clear()
						EventRetryQueue.retryCount = 0
					} else {
						// addAll at index 0 puts the failed events ahead of anything queued since
						// then, keeping their own order.
						EventRetryQueue.pendingEvents().addAll(0, argumentAsObjectList)
						EventRetryQueue.retryCount++
					}
				}
			}

			7 -> {
				val queriedEvent = target as String
				val buttonText = argument as String
				EventPredictor.Companion.processEvent(queriedEvent, buttonText, floatArrayOf())
			}

			8 -> {
				val lazyProviderSet = this.target as LazyProviderSet<Any?>
				val providerResult = this.argument as ProviderResult
				// Locking on the set makes the null check and the add one step against other code
				// that also synchronizes on it.
				synchronized(lazyProviderSet) {
					// While values is still null, the provider is kept unresolved in
					// pendingProviders; once values exists, the provider is resolved at once with
					// get() and its result stored.
					if (lazyProviderSet.values == null) {
						lazyProviderSet.pendingProviders.add(providerResult)
					} else {
						lazyProviderSet.values.add(providerResult.get())
					}
				}
			}

			9 -> {
				val runnable = this.target as Runnable
				val futureWrapperCallback = this.argument as FutureTaskWrapper.FutureWrapperCallback
				// On success the callback completes with null; an Exception from the runnable is
				// handed to the callback instead of propagating out of run().
				try {
					runnable.run()
					futureWrapperCallback.set(null)
				} catch (e: Exception) {
					futureWrapperCallback.setException(e)
				}
			}

			10 -> {
				val reportSender = target as ReportSender
				val countDownLatch = this.argument as CountDownLatch
				try {
					val transport = reportSender.transport
					val highest = Priority.HIGHEST
					// Only TransportImpl exposes the context needed to force an upload at HIGHEST
					// priority; any other transport is only logged.
					if (transport is TransportImpl<*>) {
						val context = transport.context.withPriority(highest)
						val transportService = TransportService.getInstance()
						val uploader = transportService.uploader
						uploader.upload(context, 1)
					} else {
						val tag = LogTags.tag("ForcedSender")
						if (Log.isLoggable(tag, 5)) {
							Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", transport))
						}
					}
				} catch (e: SQLException) {
				}
				// This line is reached after an upload, a non-TransportImpl transport or a
				// swallowed SQLException, so a thread waiting on the latch is released in each of
				// those cases.
				countDownLatch.countDown()
			}

			11 -> {
				val intentProcessor = this.target as IntentProcessor
				val intent = this.argument as Intent
				IntentProcessor.process(intent)
			}

			12 -> {
				val resultTask = this.target as ResultTask
				val taskCompletionSource = this.argument as TaskCompletionSource<Any?>
				try {
					// Either compute's value or its Exception completes the TaskCompletionSource,
					// so listeners on its task get an outcome for both.
					val result = resultTask.compute()
					taskCompletionSource.setResult(result)
				} catch (e: Exception) {
					taskCompletionSource.setException(e)
				}
			}

			13 -> {
				val readingCollector = this.target as TimedReadingCollector
				val timer = this.argument as Timer
				val reading = readingCollector.collectReading(timer)

				// A null reading is not stored, so readings only gains non-null entries.
				if (reading != null) {
					readingCollector.readings.add(reading)
				}
			}

			14 -> {
				val sampleCollector = this.target as TimedSampleCollector
				val timer = this.argument as Timer
				val sample = sampleCollector.collectSample(timer)

				// As with readings, a null sample is skipped, so samples only gains non-null
				// entries.
				if (sample != null) {
					sampleCollector.samples.add(sample)
				}
			}

			15 -> {
				val adController = this.target as com.inmobi.ads.controllers.a_2
				val jSONObject = this.argument as JSONObject
				com.inmobi.ads.controllers.a_2.a(adController, jSONObject)
			}

			16 -> {
				val adUnit = this.target as w6_2
				val adController = argument as com.inmobi.ads.controllers.a_2
				com.inmobi.ads.controllers.a_2.e.a(adUnit, adController)
			}

			17 -> {
				val controller = this.target as com.inmobi.ads.controllers.d_2
				val adMetaInfo = argument as AdMetaInfo
				com.inmobi.ads.controllers.d_2.A(controller, adMetaInfo)
			}

			18 -> {
				val controller = this.target as com.inmobi.ads.controllers.e_2
				val banner = argument as com.inmobi.ads.banner.a_2
				com.inmobi.ads.controllers.e_2.n(controller, banner)
			}

			19 -> {
				val windowInsets = this.target as WindowInsets
				val context = this.argument as Context
				k3_2.a(windowInsets, context)
			}

			20 -> {
				val tracker = this.target as n5_2
				val impressionCountUrl = this.argument as String
				n5_2.b(tracker, impressionCountUrl)
			}

			21 -> {
				val miuiPermissionUtil = this.target as MiuiPermissionUtil
				val activity = this.argument as Activity
				MiuiPermissionUtil.openPermissionEditor(activity, 33)
			}

			22 -> {
				val oppoPermissionUtil = this.target as OppoPermissionUtil
				val activity = this.argument as Activity
				val hasOppoAutoStartManager = oppoPermissionUtil.supported
				val log = OppoPermissionUtil.LOG

				// When supported, the safe-center screen is tried first and the guide dialog is
				// launched whether or not that failed; each launch has its own try, so one failure
				// does not skip the other.
				if (hasOppoAutoStartManager) {
					try {
						val intent = Intent()
						intent.setAction("com.oppo.safe.permission.PermissionTopActivity")
						startActivitySafely(activity, intent)
					} catch (e: Exception) {
						log.error("OppoPermissionUtil open safe center failed", e)
					}

					val intent = Intent()
					val name = "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"

					val package_name = activity.getPackageName()

					// The guide activity is addressed by an explicit component in the app's own
					// package, so it resolves to this app's class rather than through intent
					// filters.
					val componentName = ComponentName(package_name, name)
					intent.setComponent(componentName)
					intent.addFlags(268435456)
					intent.putExtra("SayWhat", 49)

					try {
						startActivitySafely(activity, intent)
					} catch (e: Exception) {
						log.error("OppoPermissionUtil perform AutoStartItem failed", e)
					}
				} else {
					// Without support, the startup-manager intent is used, and the guide is
					// launched only if that start did not throw, because both calls share one try.
					val intent = Intent("android.intent.action.startup_manager")

					try {
						startActivitySafely(activity, intent)

						CommonGuideDialogActivity.launchWithIndex(3, activity)
					} catch (e: Exception) {
						log.error("OppoPermissionUtil perform AutoStartItem failed", e)
					}
				}
			}

			23 -> {
				val iqooPermissionHelper = target as IqooPermissionHelper
				val activity = this.argument as Activity

				try {
					val packageManager = activity.getPackageManager()
					val launchIntentForPackage = packageManager.getLaunchIntentForPackage("com.iqoo.secure")

					// getLaunchIntentForPackage returns null when the package has no launchable
					// activity; in that case nothing is started and no guide is scheduled.
					if (launchIntentForPackage != null) {
						startActivitySafely(activity, launchIntentForPackage)

						// The guide is posted to the main looper 2000 ms after the security app is
						// started, through a new Handler created for this call.
						Handler(Looper.getMainLooper()).postDelayed(ShowFourthGuideRunnable(activity, 3), 2000L)
					}
				} catch (e: Exception) {
					IqooPermissionHelper.LOG.error(null, e)
				}
			}

			24 -> {
				val billingHelper = this.target as BillingHelper
				var subscriptionTokenList = this.argument as List<String?>

				// Each token is submitted with its own TopicResultListener. A null token throws
				// IllegalArgumentException out of run(); tokens earlier in the list have already
				// been submitted by then, and later ones are not.
				subscriptionTokenList.forEach {
					val listener = TopicResultListener(it)
					PurchaseTokenParams.Builder()

					if (it == null) {
						throw IllegalArgumentException("Purchase token must be set")
					}

					val params = PurchaseTokenParams()

					params.purchaseToken = it

					billingHelper.billingClient.submit(params, listener)
				}
				
			}

			25 -> {
				  val state = this.target as ShowOperationState
					val finishState = this.argument as UnityAds.UnityAdsShowCompletionState
					ShowOperationState.a(state, finishState)
			}

			26 -> {
				val presenter = this.target as BreakInAlertListPresenter
				val cursor = this.argument as Cursor

				(presenter.view as CursorView?)?.swapCursor(cursor)
			}

			27 -> {
				val appBackupManagerPresenter = this.target as AppBackupManagerPresenter
				val filePath = this.argument as String

				var deleteSucceed = false

				val file = File(filePath)
				// Only a regular file is deleted; a missing path or a directory leaves
				// deleteSucceed false, and that false is what gets reported.
				if (file.isFile() && file.exists()) {
					deleteSucceed = file.delete()
				}
				
				// The outcome is posted to the presenter's handler instead of being reported from
				// this thread.
				appBackupManagerPresenter.handler.post(z_2(2, appBackupManagerPresenter, deleteSucceed))
			}

			28 -> {
				val colorCheck = this.target as AdUnlockHelper.ColorCheck
				val argument = this.argument as String

				// isEnabled() is read when run() executes, not when this task was created.
				AdUnlockHelper.trackPermissionGrant(argument, colorCheck.isEnabled())
			}

			else -> {
				  // Every kind not matched above, including negative values, lands here and treats
				  // target and argument as an InitEngineActivity and a NotificationAction.
				  val activity = this.target as InitEngineActivity

	        val action = this.argument as NotificationAction

	        action.enabled = false
	        // The !! operators assert that the recycler view and adapter are already set; if run()
	        // executes before they are, it throws NullPointerException.
	        activity._infoRecyclerView!!.smoothScrollToPosition(5)
	        activity._adapter!!.notifyItemChanged(1)
			}
		}
	}

	companion object {
		// Starts the activity through SafeDK's logging wrapper; a null intent is ignored.
		@JvmStatic
		fun startActivitySafely(activity: Activity, intent: Intent?) {
			// The log entry is written before the null check, so it appears even for calls that
			// are then ignored.
			Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
			if (intent == null) {
				return
			}
			activity.startActivity(intent)
		}
	}
	
}
