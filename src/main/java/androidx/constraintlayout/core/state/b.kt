/*
 * Groups many unrelated single-method callbacks in one object: restoring media objects from a
 * Bundle, building chunk extractors, checking ID3 frames, dispatching DRM events, reading build-id
 * JSON, reacting to feature-flag results, logging service starts and showing interstitials. Only
 * methods that branch on mode vary by it; the rest act the same for every instance. An instance
 * keeps no state besides its mode, so its effects go through static singletons such as SdkSettings
 * and AdsManager. A caller must pick the mode that matches the interface it uses, because any mode
 * a method does not list drops into that method's else branch.
 */
package androidx.constraintlayout.core.state

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.JsonReader

import androidx.media3.common.AdPlaybackState
import androidx.media3.common.Bundleable
import androidx.media3.common.DeviceInfo
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.drm.DrmSessionEventListener
import androidx.media3.exoplayer.source.chunk.ChunkExtractor
import androidx.media3.exoplayer.source.chunk.MediaParserChunkExtractor
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.metadata.id3.Id3Decoder
import androidx.media3.extractor.mp3.Mp3Extractor

import converter.EventListConverter

import com.velvotra.core.AdsManager
import com.applovin.exoplayer2.aq_2
import com.applovin.exoplayer2.h.ad_2
import com.applovin.exoplayer2.v_2
import com.facebook.GraphRequest
import com.facebook.internal.FeatureManager
import com.google.firebase.FirebaseCommonRegistrar

import f1.t_2 as HttpMethod
import sdk.LoggingBehavior
import sdk.SdkSettings

import cloudbridge.CloudBridgeSettings
import cloudbridge.SettingsCallback

import crashreport.BuildIdMapping

import java.io.IOException

import ads.AdHelper
import applock.AppLockManager
import ora.lib.applock.service.AppLockMonitorService
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity

import org.json.JSONException

import reportjson.JsonReaderUtils
import service.ServiceStarter
import versioninfo.VersionComponent

// Shared callback implementation; [mode] selects which behaviour each method runs.
class b(val mode: Int) : Interpolator, Bundleable.Creator<Bundleable>, Consumer<Any>, ChunkExtractor.Factory,
    Id3Decoder.FramePredicate, com.applovin.exoplayer2.g_2.a_2<com.applovin.exoplayer2.g_2>,
    com.applovin.exoplayer2.l.h_2<Any>, com.applovin.exoplayer2.g.e.g_2.a_2, FeatureManager.Callback,
    VersionComponent.Extractor, JsonReaderUtils.ICustomJsonReader, ServiceStarter.Callback,
    AdHelper.ShowCallback, app.license.BillingHelper.ResultCallback {

    /**
     * For every mode, shows an interstitial for the given scene through the AdsManager singleton,
     * with null as the last argument.
     */
    override fun showAd(activity: Activity, scene: String) {
        val logger = DuplicateFilesMainActivity.logger
        AdsManager.getInstance().showInterstitialAd(activity, scene, null)
    }

    override fun createProgressiveMediaExtractor(
        primaryTrackType: Int,
        format: Format,
        enableEventMessageTrack: Boolean,
        closedCaptionFormats: List<Format>,
        output: TrackOutput?,
        playerId: PlayerId
    ): ChunkExtractor? {
        // All six arguments pass unchanged to MediaParserChunkExtractor, and a null output is
        // forwarded as it is.
        return MediaParserChunkExtractor.a(
            primaryTrackType, format, enableEventMessageTrack, closedCaptionFormats, output, playerId
        )
    }

    @Throws(IOException::class)
    override fun readFromJson(reader: JsonReader): Any {
        val encoder = JsonReaderUtils.encoder
        // Expects the reader to be at the start of an object; keys may come in any order, unknown
        // keys are skipped, and a repeated key keeps its last value.
        reader.beginObject()
        var arch: String? = null
        var libraryName: String? = null
        var buildId: String? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "libraryName" -> {
                    libraryName = reader.nextString()
                    if (libraryName == null) {
                        throw NullPointerException("Null libraryName")
                    }
                }
                "arch" -> {
                    arch = reader.nextString()
                    if (arch == null) {
                        throw NullPointerException("Null arch")
                    }
                }
                "buildId" -> {
                    buildId = reader.nextString()
                    if (buildId == null) {
                        throw NullPointerException("Null buildId")
                    }
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()
        // Missing fields are collected into one message instead of failing on the first. For an
        // object holding only buildId, the text becomes " arch libraryName", and the exception
        // reads "Missing required properties: arch libraryName".
        var missing = if (arch == null) " arch" else ""
        if (libraryName == null) {
            missing += " libraryName"
        }
        if (buildId == null) {
            missing = android.support.v4.media.a_2.g(missing, " buildId")
        }
        if (missing.isNotEmpty()) {
            throw IllegalStateException("Missing required properties:" + missing)
        }
        // This line is reached only when all three fields were read, so the mapping is built from
        // non-null values.
        return BuildIdMapping(arch, libraryName, buildId)
    }

    override fun getInstallerName(context: Context): String {
        // getInstallerPackageName gives null when no installer is recorded; the method then
        // returns an empty string instead of passing null on.
        val installerPackageName = context.packageManager.getInstallerPackageName(context.packageName)
        return if (installerPackageName != null)
            FirebaseCommonRegistrar.a(installerPackageName)
        else
            ""
    }

    override fun fromBundle_2(bundle: Bundle): Bundleable {
        // Mode picks the type to rebuild: 1 gives an ad group, 2 device info, 3 a live
        // configuration and 4 a PlaybackException. Any other mode, such as 0 or 5, gives a
        // TrackSelectionOverride.
        when (mode) {
            1 -> return AdPlaybackState.AdGroup.a(bundle)
            2 -> return DeviceInfo.a(bundle)
            3 -> return MediaItem.LiveConfiguration.a(bundle)
            4 -> return PlaybackException(bundle)
            else -> return TrackSelectionOverride.a(bundle)
        }
    }

    override fun getInterpolation(v: Float): Float {
        // Looks up the ease-out curve from Transition on every call and evaluates it at v, so the
        // instance never caches an interpolator.
        return Transition.getInterpolator(Transition.EASE_OUT, null).getInterpolation(v)
    }

    override fun onCompleted(enabled: Boolean) {
        when (mode) {
            // Mode 16 only ever turns the flag on; a false result leaves SdkSettings.featureFlag
            // as it was.
            16 -> {
                if (enabled) {
                    SdkSettings.featureFlag = true
                }
            }
            else -> {
                // Any other mode, when enabled, sends a GET for the cloudbridge settings path under
                // the application id. A JSONException while building it goes to
                // EventListConverter instead of escaping.
                if (enabled) {
                    val tag = CloudBridgeSettings.tag
                    val behavior = LoggingBehavior.APP_EVENTS
                    try {
                        val callback = SettingsCallback()
                        // The path is the application id followed by "/cloudbridge_settings", so
                        // an id of 123 requests "123/cloudbridge_settings". SettingsCallback is
                        // given the response.
                        val request = GraphRequest(
                            null, SdkSettings.getApplicationId() + "/cloudbridge_settings", null,
                            HttpMethod.GET, callback
                        )
                        SdkSettings.isLoggingBehaviorEnabled(behavior)
                        request.d()
                    } catch (e: JSONException) {
                        EventListConverter.handleException(e)
                        SdkSettings.isLoggingBehaviorEnabled(behavior)
                    }
                }
            }
        }
    }

    override fun accept(o: Any) {
        when (mode) {
            // Mode 6 reports loaded DRM keys. Any other mode expects the other dispatcher type, so
            // passing the wrong object for the mode fails with a ClassCastException.
            6 -> (o as DrmSessionEventListener.EventDispatcher).drmKeysLoaded()
            else -> (o as com.applovin.exoplayer2.d.g_2.a_2).a()
        }
    }

    override fun evaluate(majorVersion: Int, id0: Int, id1: Int, id2: Int, id3: Int): Boolean {
        when (mode) {
            // Mode 8 uses the MP3 extractor's frame check. Every other mode passes the same five
            // arguments to d_2.f.
            8 -> return Mp3Extractor.b(majorVersion, id0, id1, id2, id3)
            else -> return com.applovin.exoplayer2.e.f.d_2.f(majorVersion, id0, id1, id2, id3)
        }
    }

    override fun fromBundle(bundle: Bundle): com.applovin.exoplayer2.g_2 {
        // Modes 9, 12, 13 and 14 each pick their own restorer; every other mode, including 10 and
        // 11, falls to v_2.
        when (mode) {
            9 -> return aq_2.b(bundle)
            12 -> return ad_2.b(bundle)
            13 -> return com.applovin.exoplayer2.m.b.b(bundle)
            14 -> return com.applovin.exoplayer2.o_2.b(bundle)
            else -> return v_2.b(bundle)
        }
    }

    override fun onServiceStarted(success: Boolean) {
        when (mode) {
            // Mode 21 reports on the main monitor service and any other mode on the helper
            // service. Only a failed start writes an error; a successful start logs nothing.
            21 -> {
                if (!success) {
                    AppLockManager.logger.error("Failed to start AppLockMonitorService", null)
                } else {
                    val logger = AppLockManager.logger
                }
            }
            else -> {
                if (!success) {
                    AppLockMonitorService.logger.error("Failed to start AppLockMonitorHelperService", null)
                } else {
                    val logger = AppLockMonitorService.logger
                }
            }
        }
    }
}
