/*
 * Holds a third group of mode-keyed callbacks: media Bundle restorers, DRM event dispatch,
 * event-store cursor checks, crash-report encoding, task continuations, readiness and
 * service-start hooks, and feature-flag handlers. In onCompleted, mode 11 wires the classes
 * together by registering f_2(16), g_2(13) and h_2(24) against the crash, error and ANR report
 * features. A later result for one of those features then re-enters f_2 or this class in the
 * chosen mode. Mode 13 gathers stored error reports, sorts them and uploads at most 1000.
 * Instances carry only their mode and act on shared static singletons.
 */
package androidx.constraintlayout.core.state

import android.content.Context
import android.content.pm.ApplicationInfo
import android.database.Cursor
import android.os.Bundle
import android.util.JsonReader

import androidx.media3.common.Bundleable
import androidx.media3.common.ColorInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Timeline
import androidx.media3.common.text.Cue
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.drm.DrmSessionEventListener

import com.applovin.exoplayer2.ab_2
import com.applovin.exoplayer2.an_2
import com.facebook.internal.FeatureManager
import com.facebook.internal.n_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

import sdk.UserSettings

import readiness.ReadinessChecker

import appcore.AppContextHolder
import logging.ErrorReporter

import errorreport.ErrorReportCallback
import errorreport.ErrorReportComparator
import errorreport.ErrorReportData
import errorreport.ErrorReportFilter

import eventfeature.FeatureController

import config.ConfigFetcher

import instrument.InstrumentUtility

import java.io.File
import java.io.IOException
import java.io.StringWriter
import java.nio.charset.Charset

import crashreport.CrashReport

import listutil.ListUtils

import org.json.JSONArray

import reportjson.JsonReaderUtils
import service.ServiceStarter
import crashguard.ExceptionReporter
import toolbar.ToolbarManager
import transport.ScheduleCallback
import transport.Transformer
import versioninfo.VersionComponent

import persistence.SQLiteEventStore as EventStore

// Shared callback implementation; [mode] selects which behaviour each method runs.
class g_2(val mode: Int) : Interpolator, Bundleable.Creator<Bundleable>, Consumer<Any>,
    com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>, com.applovin.exoplayer2.l.h_2<Any>,
    FeatureManager.Callback, ScheduleCallback, EventStore.Function<Any, Any>, VersionComponent.Extractor,
    JsonReaderUtils.ICustomJsonReader, Transformer<Any, Any>, Continuation<Any?, Any>,
    SuccessContinuation<Any?, Any?>, ErrorReporter.Callback, ReadinessChecker.Condition, ServiceStarter.Callback,
    app.core.AdUnlockHelper.ColorCheck {

    /**
     * Errors passed here are dropped for every mode.
     */
    override fun onError(e: Exception) {}

    override fun apply(o: Any): Any {
        when (mode) {
            15 -> {
                val cursor = o as Cursor
                val encoding = EventStore.encoding
                // True when the query returned at least one row; the cursor position is left
                // unchanged.
                return cursor.count > 0
            }
            else -> {
                val report = o as CrashReport
                // Any other mode encodes a CrashReport as JSON text into a StringWriter and
                // returns it as UTF-8 bytes. An IOException is swallowed, so whatever was written
                // before it is returned.
                val encoder = JsonReaderUtils.encoder
                val writer = StringWriter()
                try {
                    encoder.encode(report, writer)
                } catch (e: IOException) {
                }
                return writer.toString().toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    override fun isReady(): Boolean {
        return ReadinessChecker.check(AppContextHolder.context)
    }

    /** Mode 22: whether usage access is granted (reported a minute after its settings were opened). */
    override fun isEnabled(): Boolean {
        // For any mode other than 22 this returns false without calling the helper, because &&
        // stops at the mode check.
        return mode == 22 && app.core.AdUnlockHelper.isPlacement8Ready(AppContextHolder.context)
    }

    override fun readFromJson(reader: JsonReader): Any {
        return JsonReaderUtils.parseEntry(reader)
    }

    override fun getInstallerName(context: Context): String {
        val applicationInfo: ApplicationInfo? = context.applicationInfo
        // Returns the minimum SDK level as text, or an empty string when there is no application
        // info.
        return if (applicationInfo != null) applicationInfo.minSdkVersion.toString() else ""
    }

    override fun fromBundle_2(bundle: Bundle): Bundleable {
        // Mode 1 restores ColorInfo, 2 a clipping configuration, 3 MediaMetadata and 4 a timeline
        // window; any other mode restores a Cue.
        when (mode) {
            1 -> return ColorInfo.a(bundle)
            2 -> return MediaItem.ClippingConfiguration.a(bundle)
            3 -> return MediaMetadata.a(bundle)
            4 -> return Timeline.Window.a(bundle)
            else -> return Cue.a(bundle)
        }
    }

    override fun onServiceStarted(success: Boolean) {
        val logger = ToolbarManager.logger
        // Logs at info level for both outcomes, for example "retryStartToolbarService, success:
        // false", and does nothing else on failure.
        val message = "retryStartToolbarService, success: $success"
        ToolbarManager.logger.info(message)
    }

    override fun getInterpolation(v: Float): Float {
        // Evaluates Transition's bounce curve, fetched anew on each call.
        return Transition.getInterpolator(Transition.BOUNCE, null).getInterpolation(v)
    }

    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            11 -> {
                // Each feature is paired with a callback instance whose mode picks its behaviour.
                // f_2(16) runs f_2's crash-handler branch, and g_2(13) runs the error-report
                // branch of this same method.
                if (enabled && UserSettings.isAutoLogEnabled()) {
                    val crashReport = FeatureManager.Feature.CrashReport
                    val crashCallback = f_2(16)
                    n_2.c(com.facebook.internal.m_2(crashCallback, crashReport))
                    val errorReport = FeatureManager.Feature.ErrorReport
                    val errorCallback = g_2(13)
                    n_2.c(com.facebook.internal.m_2(errorCallback, errorReport))
                    val anrReport = FeatureManager.Feature.AnrReport
                    val anrCallback = h_2(24)
                    n_2.c(com.facebook.internal.m_2(anrCallback, anrReport))
                }
            }
            12 -> {
                if (enabled) {
                    // Mode 12 sets the flag before calling start, so the flag stays true even if
                    // start throws. Any such Throwable is reported against FeatureController.
                    if (!ExceptionReporter.isCrashing(FeatureController::class.java)) {
                        try {
                            FeatureController.enabled = true
                            FeatureController.INSTANCE.start()
                        } catch (e: Throwable) {
                            ExceptionReporter.handleThrowable(FeatureController::class.java, e)
                        }
                    }
                }
            }
            else -> {
                if (enabled) {
                    // Any other mode, such as 13, uploads stored error reports only when auto
                    // logging is on and d0_2.x() is false.
                    if (UserSettings.isAutoLogEnabled() && !com.facebook.internal.d0_2.x()) {
                        val reportDir: File? = InstrumentUtility.getReportDir()
                        var i = 0
                        val reportFiles: Array<File> = if (reportDir == null) {
                            arrayOf()
                        } else {
                            reportDir.listFiles(ErrorReportFilter(0))
                        }
                        val parsedReports = ArrayList<ErrorReportData>()
                        for (file in reportFiles) {
                            val report = ErrorReportData(file)
                            // Reports lacking a message or a timestamp are left out and so are
                            // never sent.
                            if (report.message != null && report.timestamp != null) {
                                parsedReports.add(report)
                            }
                        }
                        ListUtils.sortWith(parsedReports, ErrorReportComparator(0))
                        val errorReports = JSONArray()
                        // After sorting, at most the first 1000 reports go into the array. With
                        // 1500 valid files, 1000 are sent while ErrorReportCallback still receives
                        // the full list of 1500.
                        while (i < parsedReports.size && i < 1000) {
                            errorReports.put(parsedReports[i])
                            i++
                        }
                        InstrumentUtility.sendReports("error_reports", errorReports, ErrorReportCallback(parsedReports))
                    }
                }
            }
        }
    }

    override fun then(task: Task<Any?>): Any {
        val instance = ConfigFetcher.instance
        // Ignores the task and completes with the Integer 403 for every mode.
        return 403
    }

    override fun accept(o: Any) {
        when (mode) {
            // Mode 6 reports restored DRM keys. Other modes expect the other dispatcher type and
            // call its b(), failing with a ClassCastException on the wrong type.
            6 -> (o as DrmSessionEventListener.EventDispatcher).drmKeysRestored()
            else -> (o as com.applovin.exoplayer2.d.g_2.a_2).b()
        }
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        when (mode) {
            // Modes 7 and 8 choose their own restorer; any other mode falls to the i.a_2 class.
            7 -> return ab_2.e_2.b(bundle)
            8 -> return an_2.a_2.b(bundle)
            else -> return com.applovin.exoplayer2.i.a_2.b(bundle)
        }
    }

    override fun then(result: Any?): Task<Any?> {
        // The result, possibly null, is only cast; for every mode the returned task is already
        // complete with a null value.
        val fetchResponse = result as com.google.firebase.remoteconfig.internal.b.a_2?
        return Tasks.forResult(null)
    }
}
