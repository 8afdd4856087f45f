/*
 * Runs one of several deferred tasks selected by c, each taking up to three untyped arguments, d,
 * e and f, that the branch casts to the types it expects. Most branches forward straight to a
 * static helper or callback. Branch 1 stores a JSON result from n_2 in shared preferences, and
 * branch 4 shows a dialog fragment. Every value of c not listed reaches the final else branch.
 */
package androidx.media3.exoplayer.video

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import androidx.fragment.app.DialogFragment
import androidx.media3.common.Format
import androidx.media3.exoplayer.DecoderReuseEvaluation
import com.facebook.internal.n_2
import com.google.android.gms.common.util.BiConsumer
import com.inmobi.media.b2_2
import com.inmobi.media.d2_2
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.UnityAds
import com.unity3d.services.core.properties.SdkProperties
import patterns.MatchedValue
import dialog.FragmentHolder

/**
 * c is the last constructor parameter here, unlike in f_2, so arguments must be passed in the
 * order d, e, f, c.
 */
class h_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
) : Runnable {

    override fun run() {
        when (this.c) {
            0 -> {
                VideoRendererEventListener.EventDispatcher.b(
                    this.d as VideoRendererEventListener.EventDispatcher,
                    this.e as Format,
                    this.f as DecoderReuseEvaluation
                )
            }
            1 -> {
                val applicationId = this.d as String
                val context = this.e as Context
                val gateKeepersKey = this.f as String
                val json = n_2.a()
                // An empty JSON object skips storing and leaves n_2.e unchanged. n_2.e() and
                // resetting n_2.b to false still run in both cases.
                if (json.length() != 0) {
                    n_2.d(applicationId, json)
                    val edit = context.getSharedPreferences(
                        "com.facebook.internal.preferences.APP_GATEKEEPERS",
                        0
                    ).edit()
                    val put: SharedPreferences.Editor = edit.putString(gateKeepersKey, json.toString())
                    put.apply()
                    n_2.e = System.currentTimeMillis()
                }
                n_2.e()
                n_2.b.set(false)
            }
            2 -> {
                val prefix: BiConsumer<String, MatchedValue> = this.d as BiConsumer<String, MatchedValue>
                val text = this.e as String
                val tryExtractEmailLogin: MatchedValue = this.f as MatchedValue
                prefix.accept(text, tryExtractEmailLogin)
            }
            3 -> {
                d2_2.b.a(this.d as b2_2, this.e as Handler, this.f as d2_2.b)
            }
            4 -> {
                val placeDetailsActivity = this.d as FragmentHolder
                val dialog = this.e as DialogFragment
                val tag = this.f as String
                // The dialog is shown through the holder's child fragment manager, so the holder
                // fragment must be attached when this runs or that access throws.
                dialog.show(placeDetailsActivity.childFragmentManager, tag)
            }
            else -> {
                SdkProperties.a(
                    this.d as IUnityAdsInitializationListener,
                    this.e as UnityAds.UnityAdsInitializationError,
                    this.f as String
                )
            }
        }
    }
}
