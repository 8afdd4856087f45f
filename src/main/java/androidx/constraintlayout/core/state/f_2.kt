/*
 * Gathers a second set of mode-keyed callbacks: media Bundle restorers, a player event, an
 * extractor constructor supplier, event-store cursor readers, JSON readers, token and refresh
 * listeners, interstitial display and feature-flag hooks. The longest path is onCompleted. There,
 * a successful feature check installs the crash handler as the default uncaught-exception handler,
 * then uploads stored crash-shield reports as one batch of POST requests on the SDK executor.
 * Instances keep only their mode. Shared state lives in static holders such as
 * CrashHandler.instance, CrashShieldState and ExceptionReporter.
 */
package androidx.constraintlayout.core.state

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.Bundle
import android.util.Base64
import android.util.JsonReader
import android.util.Log

import androidx.media3.common.Bundleable
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Rating
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.util.ListenerSet
import androidx.media3.extractor.DefaultExtractorsFactory
import androidx.media3.extractor.Extractor
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.velvotra.core.AdsManager
import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.am_2
import com.applovin.exoplayer2.az
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.facebook.internal.d0_2
import com.facebook.internal.e0_2
import com.unity3d.services.ads.token.INativeTokenGeneratorListener
import com.unity3d.services.ads.token.InMemoryTokenStorage

import sdk.RequestAsyncTask
import sdk.RequestBatch
import sdk.SdkSettings
import sdk.UserSettings

import readiness.ReadinessChecker

import appcore.AppContextHolder

import crashhandler.CrashHandler
import crashreport.FileEntry

import initializer.AsyncInitializer

import instrument.CrashShieldState
import instrument.InstrumentData
import instrument.InstrumentUtility
import instrument.ReportCallback
import instrument.ReportFileFilter

import java.io.File
import java.io.IOException
import java.lang.reflect.Constructor

import ads.AdHelper
import ora.lib.clipboardmanager.ui.activity.ClipboardManagerActivity
import ora.lib.selmemex.ui.activity.SelmeMexMainActivity
import ora.lib.main.ui.activity.PrivacyPolicyActivity

import org.json.JSONException
import org.json.JSONObject

import jsonvalue.JsonValues

import persistence.SQLiteEventStore as EventStore

import reportjson.JsonReaderUtils
import crashguard.ExceptionReporter
import tasks.DeferredTask
import threadcheck.ThreadCheckHandler
import valuesource.ValueSources
import versioninfo.VersionComponent

// Shared callback implementation; [mode] selects which behaviour each method runs.
class f_2(val mode: Int) : Interpolator, Bundleable.Creator<Bundleable>, ListenerSet.Event<Player.Listener>,
    DefaultExtractorsFactory.ExtensionLoader.ConstructorSupplier,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, com.applovin.exoplayer2.d.h_2.a_2,
    FeatureManager.Callback, EventStore.Function<Any, Any>, VersionComponent.Extractor,
    JsonReaderUtils.ICustomJsonReader, JsonValues.Parser, INativeTokenGeneratorListener, ValueSources.Reader,
    AdHelper.ShowCallback, ReadinessChecker.Condition, SwipeRefreshLayout.OnRefreshListener {

    override fun apply(o: Any): Any {
        // Reads only the first row's first column as a long and returns 0 when the result is
        // empty. The cursor is neither closed nor rewound here; that is left to the caller.
        val cursor = o as Cursor
        val encoding = EventStore.encoding
        return if (cursor.moveToNext()) cursor.getLong(0) else 0L
    }

    override fun isReady(): Boolean {
        // Every mode checks readiness against the app-wide context held by AppContextHolder, not a
        // context passed in.
        return ReadinessChecker.check(AppContextHolder.context)
    }

    override fun getInstallerName(context: Context): String {
        // Returns the target SDK level as text, for example "34", or an empty string when the
        // context has no application info.
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        return if (applicationInfo != null) applicationInfo.targetSdkVersion.toString() else ""
    }

    override fun fromBundle_2(bundle: Bundle): Bundleable {
        // Mode 1 restores an ads configuration, 2 a subtitle configuration, 3 a Rating and 4 a
        // timeline period; any other mode restores a VideoSize.
        when (mode) {
            1 -> return MediaItem.AdsConfiguration.a(bundle)
            2 -> return MediaItem.SubtitleConfiguration.a(bundle)
            3 -> return Rating.a(bundle)
            4 -> return Timeline.Period.a(bundle)
            else -> return VideoSize.a(bundle)
        }
    }

    override fun getConstructor(): Constructor<out Extractor>? {
        // Delegates entirely to DefaultExtractorsFactory, and its nullable result is passed back
        // unchanged.
        return DefaultExtractorsFactory.c()
    }

    override fun getInterpolation(v: Float): Float {
        // Evaluates Transition's overshoot curve, fetched anew on each call.
        return Transition.getInterpolator(Transition.OVERSHOOT, null).getInterpolation(v)
    }

    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            15 -> {
                if (enabled) {
                    if (!ExceptionReporter.isCrashing(AsyncInitializer::class.java)) {
                        // The inner catch drops any Exception from submitting the task, such as a
                        // rejected execution. The outer catch passes any other Throwable,
                        // including one from building the task, to ExceptionReporter under
                        // AsyncInitializer.
                        try {
                            val task = DeferredTask(1)
                            try {
                                SdkSettings.getExecutor().execute(task)
                            } catch (e: Exception) {
                            }
                        } catch (e: Throwable) {
                            ExceptionReporter.handleThrowable(AsyncInitializer::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // The lock stops two concurrent calls from both finding no handler and each
                    // installing one. Pending reports are sent before any new handler is set.
                    synchronized(CrashHandler.lock) {
                        if (UserSettings.isAutoLogEnabled()) {
                            CrashHandler.Reporter.sendPendingReports()
                        }
                        if (CrashHandler.instance != null) {
                            Log.w("w1.a", "Already enabled!")
                        } else {
                            // The current default handler is captured and wrapped by the new
                            // CrashHandler, which then becomes the default. A later call only logs
                            // a warning, so the chain is never wrapped twice.
                            val defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler()
                            val handler = CrashHandler(defaultUncaughtExceptionHandler)
                            CrashHandler.instance = handler
                            Thread.setDefaultUncaughtExceptionHandler(handler)
                        }
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        CrashShieldState.enabled = true
                        if (UserSettings.isAutoLogEnabled() && !d0_2.x()) {
                            val reportDir: File? = InstrumentUtility.getReportDir()
                            // Both a missing report directory and a null listFiles result give an
                            // empty array, and the loop then sends nothing.
                            val files: Array<File> = if (reportDir == null) {
                                arrayOf()
                            } else {
                                reportDir.listFiles(ReportFileFilter(0)) ?: arrayOf()
                            }
                            val requests = ArrayList<GraphRequest>()
                            for (file in files) {
                                val data = InstrumentData(file)
                                // Files that are not valid instrument data are skipped. A
                                // JSONException while building a request drops only that one file.
                                if (data.isValid()) {
                                    val json = JSONObject()
                                    try {
                                        json.put("crash_shield", data.toString())
                                        val graphTag = GraphRequest.j
                                        // The path is the application id plus "/instruments", so
                                        // an id of 123 gives "123/instruments". Each request
                                        // carries its report under "crash_shield" with its own
                                        // ReportCallback.
                                        val path = String.format("%s/instruments", SdkSettings.getApplicationId())
                                        requests.add(GraphRequest.newPostRequest(null, path, json, ReportCallback(data)))
                                    } catch (e: JSONException) {
                                    }
                                }
                            }
                            // All requests go out together as one batch on the SDK executor, and
                            // no batch is built when the list is empty.
                            if (requests.isNotEmpty()) {
                                val batch = RequestBatch(requests)
                                val graphTag = GraphRequest.j
                                e0_2.c(batch)
                                RequestAsyncTask(batch).executeOnExecutor(SdkSettings.getExecutor())
                            }
                        }
                        // Set whenever the CrashShield feature is on, even when auto logging is
                        // off and no reports were sent.
                        ExceptionReporter.enabled = true
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        val state = ThreadCheckHandler.state
                    }
                }
            }
        }
    }

    override fun parseJson(json: JSONObject): Any? {
        // opt returns null when "Value" is absent, so a missing key gives null instead of
        // throwing.
        return json.opt("Value")
    }

    override fun invoke(listener: Player.Listener) {
        // Invoked once per registered player listener to signal that the first frame was rendered.
        listener.onRenderedFirstFrame()
    }

    override fun onReady(token: String?) {
        // The token, which may be null, goes straight to InMemoryTokenStorage for every mode.
        InMemoryTokenStorage.a(token)
    }

    override fun onRefresh() {
        val logger = PrivacyPolicyActivity.LOGGER
    }

    override fun release() {
        com.applovin.exoplayer2.d.h_2.a_2.b()
    }

    override fun showAd(activity: Activity, scene: String) {
        // Both branches show the same interstitial for the scene through AdsManager, with null as
        // the last argument.
        when (mode) {
            24 -> {
                val requestCode = ClipboardManagerActivity.NO_ID
                AdsManager.getInstance().showInterstitialAd(activity, scene, null)
            }
            else -> {
                val logger = SelmeMexMainActivity.logger
                AdsManager.getInstance().showInterstitialAd(activity, scene, null)
            }
        }
    }

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        when (mode) {
            // Mode 19 reads an object with "filename" and "contents" in any order. Other keys are
            // skipped, and a repeated key keeps its last value.
            19 -> {
                val encoder = JsonReaderUtils.encoder
                reader.beginObject()
                var filename: String? = null
                var contents: ByteArray? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name != "filename") {
                        if (name != "contents") {
                            reader.skipValue()
                            continue
                        }
                        // contents arrives as Base64 text and is stored decoded; malformed Base64
                        // makes Base64.decode throw IllegalArgumentException.
                        contents = Base64.decode(reader.nextString(), 2)
                        if (contents == null) {
                            throw NullPointerException("Null contents")
                        }
                        continue
                    }
                    filename = reader.nextString()
                    if (filename == null) {
                        throw NullPointerException("Null filename")
                    }
                }
                reader.endObject()
                // An object with only a filename fails with "Missing required properties:
                // contents". With neither key, the message lists filename and then contents.
                var missing = if (filename == null) " filename" else ""
                if (contents == null) {
                    missing += " contents"
                }
                if (missing.isNotEmpty()) {
                    throw IllegalStateException("Missing required properties:" + missing)
                }
                return FileEntry(filename, contents)
            }
            else -> return JsonReaderUtils.parseObject(reader)
        }
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when (mode) {
            // Modes 9, 10 and 11 choose their own restorer; any other mode falls through to the
            // nested a_3 class.
            9 -> return ab_2.c_2.b(bundle)
            10 -> return am_2.b(bundle)
            11 -> return az.c(bundle)
            else -> return com.applovin.exoplayer2.h.a.a_2.a_3.b(bundle)
        }
    }
}
