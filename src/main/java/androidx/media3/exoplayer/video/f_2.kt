/*
 * Runs one of many unrelated deferred tasks, chosen by the integer c, with d and e carrying that
 * task's two arguments as untyped values that each branch casts back. A caller builds an instance
 * with a branch number and matching arguments, then hands it to whatever calls run, such as a
 * Handler or an executor. An argument of the wrong type surfaces as a ClassCastException inside
 * run. The branches forward to other classes' static helpers, route ad presenters, write
 * preferences and events, open vendor permission screens, refresh a stored license, and run
 * database and MediaStore queries whose results go to a Consumer. The two companion helpers log a
 * fixed debug line and then start an activity, ignoring a null intent.
 */
package androidx.media3.exoplayer.video

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.media3.exoplayer.DecoderCounters
import converter.EventListConverter
import com.velvotra.core.AdsManager
import com.velvotra.core.PresenterDispatcher
import com.applovin.exoplayer2.m.n_2
import com.facebook.appevents.d_2
import com.facebook.appevents.v_2
import com.inmobi.ads.InMobiAdRequestStatus
import com.inmobi.ads.controllers.e_2
import com.inmobi.media.n5_2
import com.inmobi.media.pa_2
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.safedk.android.utils.Logger
import com.welvelix.license.ui.presenter.LicenseUpgradePresenter
import com.unity3d.services.ads.operation.show.ShowOperationState
import tasks.BasicLicenseInfo
import tasks.LicenseInfo
import tasks.PurchaseInfo
import completion.Completion
import completion.CompletionSource
import collections.CollectionUtils
import java.io.File
import java.io.IOException
import java.util.LinkedList
import ora.lib.antivirus.model.ThreatData
import ora.lib.applock.ui.presenter.BreakInAlertListPresenter
import ora.lib.main.ui.activity.InitEngineActivity
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity
import ora.lib.securebrowser.ui.activity.WebBrowserActivity
import ora.lib.videocompress.model.VideoInfo
import permissionguide.IqooPermissionHelper
import permissionguide.HuaweiPermissionUtil
import permissionguide.MiuiPermissionUtil
import permissionguide.OppoPermissionUtil
import licensecheck.LicenseCheckTask
import licensecheck.LicenseCheckContext
import app.license.OrderStore
import app.license.AdIdHelper
import app.license.BillingHelper
import billingapi.PlayBillingException
import utils.SystemProperties
import app.license.view.ItemListView
import app.scan.view.ThreatScanView
import app.applock.task.BreakInAlertQueryTask
import app.notification2.NotificationAction
import screenshotcore.FolderRequest
import screenshot.recycle.RecycleBinCursor
import videostore.VideoCompressor
import compress.CompressRecord
import app.elvifen.callback.FileListCallback
import app.ads.ShowThirdGuideRunnable
import antivirus.IgnoredAppsManager
import database.DatabaseHelper
import crashguard.ExceptionReporter
import ondevice.EventProcessingManager
import ondevice.EventServiceWrapper
import baseui.BaseActivity

/**
 * c picks the branch in run, and d and e are that branch's first and second arguments. The
 * expected types differ for each branch, so the pair must be built to match c.
 */
class f_2(
    @JvmField val c: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : Runnable {

    /**
     * Executes exactly one branch per call. Every value of c that is not listed, including any
     * out-of-range number, falls into the final else branch, which expects a VideoCompressor and a
     * Consumer.
     */
    override fun run() {
        when (this.c) {
            0 -> {
                VideoRendererEventListener.EventDispatcher.j(
                    this.d as VideoRendererEventListener.EventDispatcher,
                    this.e as DecoderCounters
                )
            }
            1 -> {
                val adsManager = this.d as AdsManager
                val presenter = this.e as AdsManager.NativeAdPresenter<*, *, *>
                // Readiness is checked first so that a ready ad is shown at once. Otherwise the
                // presenter is pushed onto the shared pendingPresenters of PresenterDispatcher and
                // waits there for other code to take it.
                val ready = adsManager.nativeController.isReady()
                val logger = AdsManager.LOG
                if (ready) {
                    logger.info("Native ad is ready, consume ad directly")
                    adsManager.nativeController.showNativeAd(presenter)
                } else {
                    logger.info("Native ad is not ready, push presenter")
                    PresenterDispatcher.getInstance().pendingPresenters.push(presenter)
                }
            }
            2 -> {
                com.applovin.exoplayer2.d.g_2.a_2.e(
                    this.d as com.applovin.exoplayer2.d.g_2.a_2,
                    this.e as com.applovin.exoplayer2.d.g_2
                )
            }
            3 -> {
                n_2.a_2.a(this.d as n_2.a_2, this.e as Exception)
            }
            4 -> {
                // Only the callback is used, and it must also implement Completion.Listener or the
                // cast throws.
                val callback = this.d as Completion.Callback
                val source = this.e as CompletionSource
                (callback as Completion.Listener).onComplete()
            }
            5 -> {
                val key = this.d as String
                val value = this.e as String
                // The whole write is skipped when ExceptionReporter has v_2 disabled. Any
                // Throwable is reported rather than rethrown, so this branch does not propagate
                // failures to the thread running it.
                if (!ExceptionReporter.isDisabled(v_2::class.java)) {
                    try {
                        // v_2.a.b() runs when the flag in v_2.d is false, and the preferences
                        // reference is read only after this step.
                        if (!v_2.d.get()) {
                            v_2.a.b()
                        }
                        // A null preferences reference becomes an
                        // UninitializedPropertyAccessException, which the catch below reports
                        // instead of letting it escape.
                        val sharedPreferences = v_2.c
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property sharedPreferences has not been initialized"
                            )
                        // apply writes asynchronously, so the value may not be on disk yet when
                        // run returns.
                        sharedPreferences.edit().putString(key, value).apply()
                    } catch (th: Throwable) {
                        ExceptionReporter.report(v_2::class.java, th)
                    }
                }
            }
            6 -> {
                val applicationId = this.d as String
                val event = this.e as d_2
                // The guards are nested. Conversion is skipped when EventProcessingManager is
                // disabled, and sending is skipped when EventServiceWrapper is disabled. A send
                // failure is reported against the wrapper, and a conversion failure against the
                // manager.
                if (!ExceptionReporter.isDisabled(EventProcessingManager::class.java)) {
                    try {
                        val events = EventListConverter.toList(event)
                        if (!ExceptionReporter.isDisabled(EventServiceWrapper::class.java)) {
                            try {
                                EventServiceWrapper.INSTANCE.sendEvents(
                                    EventServiceWrapper.EventType.CUSTOM_APP_EVENTS,
                                    applicationId,
                                    events
                                )
                            } catch (th: Throwable) {
                                ExceptionReporter.report(EventServiceWrapper::class.java, th)
                            }
                        }
                    } catch (th: Throwable) {
                        ExceptionReporter.report(EventProcessingManager::class.java, th)
                    }
                }
            }
            7 -> {
                e_2.u(this.d as e_2, this.e as Map<*, *>)
            }
            8 -> {
                e_2.s(this.d as e_2, this.e as InMobiAdRequestStatus)
            }
            9 -> {
                n5_2.c(this.d as n5_2, this.e as String)
            }
            10 -> {
                pa_2.b(this.d as String, this.e as Map<*, *>)
            }
            11 -> {
                LevelPlayNativeAd.c(this.d as LevelPlayNativeAd, this.e as AdInfo)
            }
            12 -> {
                com.ironsource.mediationsdk.testSuite.e.b.c(
                    this.d as com.ironsource.mediationsdk.testSuite.e.b,
                    this.e as String
                )
            }
            13 -> {
                (this.d as HuaweiPermissionUtil).openBootAppManager(this.e as Activity)
            }
            14 -> {
                this.d as MiuiPermissionUtil
                MiuiPermissionUtil.openPermissionEditor(
                    this.e as Activity,
                    34
                )
            }
            15 -> {
                val oppoPermissionUtil = this.d as OppoPermissionUtil
                val activity = this.e as Activity
                var opened = false
                try {
                    // Below API 26 a fixed component is started by class name. From API 26 on, the
                    // package's launch intent is used only if the package manager returns one.
                    if (Build.VERSION.SDK_INT < 26) {
                        val intent = Intent()
                        intent.setClassName(
                            "com.coloros.safecenter",
                            "com.coloros.safecenter.FakeActivity"
                        )
                        startActivityFromActivity(activity, intent)
                    } else {
                        try {
                            val launchIntentForPackage =
                                activity.packageManager.getLaunchIntentForPackage(
                                    "com.colors.phonemanager"
                                )
                            if (launchIntentForPackage != null) {
                                launchIntentForPackage.setPackage("com.colors.phonemanager")
                                // Plain assignment replaces any flags the launch intent already
                                // carried. FLAG_ACTIVITY_NEW_TASK is needed because this intent is
                                // started through a Context rather than an Activity.
                                launchIntentForPackage.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                                startActivityFromContext(activity, launchIntentForPackage)
                            }
                        } catch (ex: ActivityNotFoundException) {
                            // A missing activity is logged and swallowed here, so opened still
                            // becomes true below.
                            SystemProperties.logger.error(null, ex)
                        }
                    }
                    // Reached whenever no exception escapes the block above, including when no
                    // launch intent was found.
                    opened = true
                } catch (ex: Exception) {
                    OppoPermissionUtil.LOG.error("OppoPermissionUtil open safe center failed", ex)
                }
                if (opened) {
                    // Show the guide dialog on top of the opened safe center
                    val guideIntent = Intent()
                    // The guide activity is addressed by class name inside this app's own package,
                    // so it must stay registered under exactly that name.
                    guideIntent.component = ComponentName(
                        activity.packageName,
                        "com.welvelix.common.permissionguide.activity.BlackBackgroundCommonGuideDialogActivity"
                    )
                    guideIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    guideIntent.putExtra("SayWhat", 50)
                    try {
                        startActivityFromActivity(activity, guideIntent)
                    } catch (ex: Exception) {
                        OppoPermissionUtil.LOG.error(
                            "OppoPermissionUtil perform CallItem failed",
                            ex
                        )
                    }
                }
            }
            16 -> {
                val iqooPermissionHelper = this.d as IqooPermissionHelper
                val activity = this.e as Activity
                try {
                    val launchIntentForPackage =
                        activity.packageManager.getLaunchIntentForPackage("com.iqoo.secure")
                    if (launchIntentForPackage != null) {
                        startActivityFromActivity(activity, launchIntentForPackage)
                        // The guide runnable is posted to the main looper 2000 ms after the other
                        // app is started, so it runs on the main thread whatever thread runs this
                        // branch. It is posted only when a launch intent existed.
                        Handler(Looper.getMainLooper()).postDelayed(
                            ShowThirdGuideRunnable(
                                activity,
                                1
                            ), 2000
                        )
                    }
                } catch (ex: Exception) {
                    IqooPermissionHelper.logger.error(null, ex)
                }
            }
            18 -> {
                // Refreshes the stored subscription license. The order store's client is queried
                // with the package name, product id, purchase token and advertising id, and when a
                // result comes back either it or an expired placeholder is saved.
                val licenseCheckTask = this.d as LicenseCheckTask
                val purchaseInfo = this.e as PurchaseInfo
                val licenseContext = licenseCheckTask.licenseContext
                val orderStore = licenseContext.orderStore
                val context = licenseContext.context
                val packageName = context.packageName
                val productId = purchaseInfo.productId
                val purchaseToken = purchaseInfo.purchaseToken
                // The returned instance is discarded; only the static getAdvertisingId result is
                // used below.
                AdIdHelper.getInstance()
                val adId = AdIdHelper.getAdvertisingId(context)
                // Stays null when the query throws IOException or PlayBillingException. Both are
                // logged and nothing is saved, so the previously stored license is left as it was.
                var result: PurchaseInfo? = null
                try {
                    result = orderStore.client.querySubscription(packageName, productId, purchaseToken, adId)
                } catch (ex: IOException) {
                    OrderStore.logger.error("Failed to queryPlayIabSubProducttrack purchase for network io error ", ex)
                } catch (ex: PlayBillingException) {
                    OrderStore.logger.error("Failed to queryPlayIabSubProductAsync with error ", ex)
                }
                if (result != null) {
                    val licenseManager = licenseContext.licenseManager
                    if (result.active) {
                        LicenseCheckContext.logger.info("update local sub license")
                        licenseManager.saveLicenseInfo(result)
                    } else {
                        LicenseCheckContext.logger.info("sub expired")
                        // An inactive subscription is replaced by a BasicLicenseInfo with type 1
                        // and state 1 rather than being removed.
                        val licenseInfo: LicenseInfo = BasicLicenseInfo()
                        licenseInfo.type = 1
                        licenseInfo.state = 1
                        licenseManager.saveLicenseInfo(licenseInfo)
                    }
                }
            }
            19 -> {
                val priceListener = this.d as LicenseUpgradePresenter.PriceListener
                val billingError = this.e as BillingHelper.BillingError
                // A null view makes this branch do nothing.
                val view = priceListener.`this$0`.view as ItemListView?
                if (view != null) {
                    view.showSuccess()
                    // showSuccess runs first in both cases. ServiceUnavailable then disables
                    // actions, and every other error shows the empty view instead.
                    if (billingError === BillingHelper.BillingError.ServiceUnavailable) {
                        view.disableActions()
                    } else {
                        view.showEmptyView()
                    }
                }
            }
            20 -> {
                ShowOperationState.b(
                    this.d as ShowOperationState,
                    this.e as String
                )
            }
            21 -> {
                val threatScanView = this.d as ThreatScanView
                val data = this.e as ThreatData
                // Records the threat's package in antivirus_ignore_app with the current time in
                // milliseconds. The database write runs on whatever thread runs this branch.
                val ignoredAppsManager = IgnoredAppsManager.getInstance(threatScanView.context)
                val packageName = data.packageName
                val repository = ignoredAppsManager.dbHelper
                val values = ContentValues()
                values.put("package_name", packageName)
                values.put("timestamp", System.currentTimeMillis())
                (repository.dbHelper as DatabaseHelper).writableDatabase.insert("antivirus_ignore_app", null, values)
            }
            22 -> {
                val presenter = this.d as BreakInAlertListPresenter
                val map = this.e as Map<*, *>
                // An empty map does nothing, not even the follow-up query. Otherwise each pair is
                // passed to manager.update, and BreakInAlertQueryTask is posted once to the
                // presenter's handler after all updates.
                if (!CollectionUtils.isEmpty(map)) {
                    for ((key, value) in map) {
                        presenter.manager.update(key as Long?, value as String?)
                    }
                    presenter.handler.post(BreakInAlertQueryTask(presenter, 1))
                }
            }
            23 -> {
                val activity = this.d as InitEngineActivity
                val action = this.e as NotificationAction
                action.enabled = false
                // Only adapter position 3 is refreshed, so the row showing this action must stay
                // at that position. A null adapter throws here.
                activity._adapter!!.notifyItemChanged(3)
            }
            24 -> {
                (this.d as FileListCallback).onRemoved((this.e as List<*>).size)
            }
            25 -> {
                val folderRequest = this.d as FolderRequest
                val consumer = this.e as Consumer<List<Any?>>
                val entries = ArrayList<Any?>()
                val repository = folderRequest.repository
                // Entries deleted more than seven days ago
                val threshold = System.currentTimeMillis() - 7 * 86400000L
                val cursor = (repository.dbHelper as DatabaseHelper).readableDatabase
                    .query(
                        "screenshot_recycle_bin", null, "deleted_time < ?",
                        arrayOf(threshold.toString()), null, null, null
                    )
                val recycleBinCursor = RecycleBinCursor(cursor)
                // The cursor is closed on both paths. If close itself fails while an error is
                // propagating, that failure is attached as suppressed, so the original error is
                // still the one thrown.
                try {
                    if (recycleBinCursor.moveToFirst()) {
                        do {
                            entries.add(recycleBinCursor.readEntry())
                        } while (recycleBinCursor.moveToNext())
                    }
                } catch (th: Throwable) {
                    try {
                        recycleBinCursor.close()
                    } catch (closeError: Throwable) {
                        th.addSuppressed(closeError)
                    }
                    throw th
                }
                recycleBinCursor.close()
                // The consumer is called on the thread running this branch, after the cursor is
                // closed, and gets an empty list when no row matches.
                consumer.accept(entries)
            }
            26 -> {
                val screenshotRecycleBinActivity = this.d as ScreenshotRecycleBinActivity
                val list = this.e as List<*>
                // An empty list shows only the empty view, and a non-empty list shows only the
                // main view.
                screenshotRecycleBinActivity.emptyView.visibility =
                    if (list.isEmpty()) View.VISIBLE else View.GONE
                screenshotRecycleBinActivity.mainView.visibility =
                    if (list.isEmpty()) View.GONE else View.VISIBLE
                val adapter = screenshotRecycleBinActivity.recycledAdapter
                // The cast is unchecked, so an element that is not a ScreenshotDayGroup fails only
                // when the adapter reads it.
                @Suppress("UNCHECKED_CAST")
                adapter.setItems(list as List<screenshot.model.ScreenshotDayGroup>, false)
                // The adapter is notified before toggleAllGroups and updateButtons, so both act on
                // the new items.
                adapter.notifyDataSetChanged()
                adapter.toggleAllGroups()
                screenshotRecycleBinActivity.updateButtons()
            }
            27 -> {
                val systemUiController = this.d as WebBrowserActivity.SystemUiController
                val baseActivity: BaseActivity = this.e as WebBrowserActivity
                // Runs only while the activity is not paused and a fullscreen view is present.
                if (!baseActivity.isPaused && systemUiController.fullscreenView != null) {
                    val activity: Activity? = systemUiController.getActivity() as WebBrowserActivity?
                    // Bit 2 is SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    if (activity != null && activity.window.decorView.systemUiVisibility and 2 == 0) {
                        systemUiController.hideSystemUi()
                    }
                }
            }
            else -> {
                // Loads compression records, then lists device videos from MediaStore. Each video
                // gets the newest record whose compressed_path equals the video's path, and the
                // list is then handed to the consumer.
                val videoCompressor = this.d as VideoCompressor
                val consumer = this.e as Consumer<List<VideoInfo>>
                // Keyed by compressed_path; a null path read from the table is also a usable key.
                val records = HashMap<String?, CompressRecord>()
                val cursor = (videoCompressor.repository.dbHelper as DatabaseHelper).readableDatabase
                    .query("video_compressed_record", null, null, null, null, null, null)
                val compressedPathIndex = cursor.getColumnIndex("compressed_path")
                val compressedSizeIndex = cursor.getColumnIndex("compressed_size")
                val originalPathIndex = cursor.getColumnIndex("original_path")
                val originalSizeIndex = cursor.getColumnIndex("original_size")
                val recordTimestampIndex = cursor.getColumnIndex("record_timestamp")
                try {
                    if (cursor.moveToFirst()) {
                        do {
                            val compressedPath = cursor.getString(compressedPathIndex)
                            val compressedSize = cursor.getLong(compressedSizeIndex)
                            val originalPath = cursor.getString(originalPathIndex)
                            val originalSize = cursor.getLong(originalSizeIndex)
                            val recordTimestamp = cursor.getLong(recordTimestampIndex)
                            val record = CompressRecord(
                                compressedPath, compressedSize, originalPath, originalSize, recordTimestamp
                            )
                            // For two rows with the same path and timestamps 100 and 250, the row
                            // with 250 is kept in either read order. With equal timestamps the row
                            // read first is kept, because the comparison is strict.
                            val existing = records[compressedPath]
                            // Keep only the newest record per path
                            if (existing == null || existing.recordTimestamp < recordTimestamp) {
                                records[compressedPath] = record
                            }
                        } while (cursor.moveToNext())
                    }
                } catch (th: Throwable) {
                    try {
                        cursor.close()
                    } catch (closeError: Throwable) {
                        th.addSuppressed(closeError)
                    }
                    throw th
                }
                cursor.close()
                val context = videoCompressor.context
                // From API 30 on, access is decided by AdUnlockHelper.isPlacement15Ready. Below
                // API 30 it depends on a WRITE_EXTERNAL_STORAGE grant, where 0 is
                // PERMISSION_GRANTED.
                val hasPermission = if (Build.VERSION.SDK_INT >= 30) {
                    app.core.AdUnlockHelper.isPlacement15Ready(context)
                } else {
                    ContextCompat.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == 0
                }
                val videos = LinkedList<VideoInfo>()
                if (!hasPermission) {
                    // Without access the consumer gets an empty copy, and MediaStore is not
                    // queried.
                    consumer.accept(ArrayList(videos))
                    return
                }
                val contentResolver = context.contentResolver
                val projection = arrayOf("_id", "_data", "_size", "date_added", "duration", "width", "height")
                try {
                    val videoCursor = contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection, null, null, null
                    )
                    // A null cursor from the resolver delivers an empty copy and ends the branch.
                    if (videoCursor == null) {
                        consumer.accept(ArrayList(videos))
                        return
                    }
                    var loaded = false
                    try {
                        // Both a first row and at least one column are required. Otherwise the
                        // else branch below delivers an empty list.
                        if (videoCursor.moveToFirst() && videoCursor.columnCount > 0) {
                            val idIndex = videoCursor.getColumnIndexOrThrow("_id")
                            val dataIndex = videoCursor.getColumnIndexOrThrow("_data")
                            val sizeIndex = videoCursor.getColumnIndexOrThrow("_size")
                            val dateAddedIndex = videoCursor.getColumnIndexOrThrow("date_added")
                            val durationIndex = videoCursor.getColumnIndexOrThrow("duration")
                            val widthIndex = videoCursor.getColumnIndexOrThrow("width")
                            val heightIndex = videoCursor.getColumnIndexOrThrow("height")
                            do {
                                val id = videoCursor.getString(idIndex)
                                val path = videoCursor.getString(dataIndex)
                                val size = videoCursor.getLong(sizeIndex)
                                // date_added is stored in seconds
                                val dateAdded = videoCursor.getLong(dateAddedIndex) * 1000L
                                val duration = videoCursor.getLong(durationIndex)
                                val width = videoCursor.getInt(widthIndex)
                                val height = videoCursor.getInt(heightIndex)
                                val info = VideoInfo(id, path, size, dateAdded, duration, width, height)
                                // A video is dropped if its path is empty, its file no longer
                                // exists, or its duration is 0 or less. Each kept video gets the
                                // newest compression record for its exact path, or null if there
                                // is none.
                                if (!TextUtils.isEmpty(info.data)) {
                                    if (File(info.data).exists() && duration > 0L) {
                                        info.lastCompressedRecord = records[info.data]
                                        videos.add(info)
                                    }
                                }
                            } while (videoCursor.moveToNext())
                            // loaded marks that the list was built. When it is false, the consumer
                            // was already called in the else branch, so the method returns after
                            // closing instead of calling the consumer again.
                            loaded = true
                        } else {
                            consumer.accept(ArrayList(videos))
                        }
                    } catch (th: Throwable) {
                        try {
                            videoCursor.close()
                        } catch (closeError: Throwable) {
                            th.addSuppressed(closeError)
                        }
                        throw th
                    }
                    videoCursor.close()
                    if (!loaded) {
                        return
                    }
                } catch (ex: Exception) {
                    VideoCompressor.logger.error(null, ex)
                }
                // Unlike the earlier calls, which pass an ArrayList copy, this passes the
                // LinkedList itself.
                consumer.accept(videos)
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivityFromActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }

        @JvmStatic
        fun startActivityFromContext(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }
}
