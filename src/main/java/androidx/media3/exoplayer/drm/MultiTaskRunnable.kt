/*
 * Runs one deferred action on three untyped captured arguments, picked by an integer type code;
 * mismatched arguments fail with ClassCastException at run time. Branch 1 refreshes cached
 * settings and gatekeepers in shared preferences and then, when a check passes, starts several
 * background start-up steps. The default branch sorts apps with sensitive permissions into labels
 * on the running thread and posts the sorted labels back through the presenter's handler. Every
 * code not listed runs that default branch.
 */
package androidx.media3.exoplayer.drm

import android.app.Application
import android.content.Context
import android.support.v4.media.c_2
import android.util.Log
import androidx.media3.common.util.d_2
import androidx.media3.common.w_2
import com.applovin.impl.sdk.utils.a0_2
import com.facebook.appevents.v_2
import com.facebook.internal.d0_2
import com.facebook.internal.n_2
import com.inmobi.commons.core.configs.AdConfig
import com.inmobi.media.sb_2
import com.inmobi.media.tb_2
import f1.l_2
import handlers.HandlerGroup
import app.license.view.ItemListView
import permissionmodel.AppScanResult
import model.EmptyLabelItem
import java.util.Collections
import ora.lib.permissionmanager.ui.persenter.PermissionManagerLabelPresenter
import org.json.JSONException
import org.json.JSONObject
import app.ui.permission.PermissionItemList
import app.permission2.PermissionScanner
import tasks.ProductSelection
import app.ui.view.ScreenshotPageView
import x1.a_2

// Runs one of several deferred tasks, chosen by [type], on the captured arguments.
class MultiTaskRunnable(val first: Any?, val second: Any?, val third: Any?, val type: Int) : Runnable {

    override fun run() {
        val first = this.first
        val second = this.second
        val third = this.third

        when (type) {
            0 -> androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher.c(
                first as androidx.media3.exoplayer.drm.DrmSessionEventListener.EventDispatcher,
                second as androidx.media3.exoplayer.drm.DrmSessionEventListener,
                third as Exception
            )
            1 -> {
                val context = first as Context
                val settingsKey = second as String
                val applicationId = third as String
                val sharedPreferences = context.getSharedPreferences("com.facebook.internal.preferences.APP_SETTINGS", Context.MODE_PRIVATE)
                var appSettings: com.facebook.internal.o_2? = null
                // A blank cached value, as judged by d0_2.z, skips parsing and leaves appSettings
                // null.
                val string = sharedPreferences.getString(settingsKey, null)
                if (!d0_2.z(string)) {
                    if (string == null) {
                        throw IllegalStateException("Required value was null.")
                    }
                    var jsonObject: JSONObject? = null
                    try {
                        jsonObject = JSONObject(string)
                    } catch (e: JSONException) {
                        // Unreadable cached settings are treated as absent.
                        jsonObject = null
                    }
                    if (jsonObject != null) {
                        // The settings parsed from the cache are used only for the one-time
                        // warning below.
                        appSettings = com.facebook.internal.p_2.d(applicationId, jsonObject)
                    }
                }
                val settingsJson = com.facebook.internal.p_2.a()
                com.facebook.internal.p_2.d(applicationId, settingsJson)
                // The settings JSON from a() is passed to d with the application id. It is then
                // written back under the same key, replacing the cached string whether or not one
                // existed.
                sharedPreferences.edit().putString(settingsKey, settingsJson.toString()).apply()
                if (appSettings != null) {
                    val message = appSettings.j
                    // The static flag g keeps this warning to at most one per process, and only
                    // for a non-empty message.
                    if (!com.facebook.internal.p_2.g && message != null && message.isNotEmpty()) {
                        com.facebook.internal.p_2.g = true
                        Log.w(com.facebook.internal.p_2.b, message)
                    }
                }
                val gateKeepersJson = n_2.a()
                val sdkContext = l_2.a()
                // The application id is put into the format string to build the gatekeepers key.
                // The gatekeepers JSON is stored under that key before it is passed to n_2.d.
                val gateKeepersKey = c_2.k(
                    arrayOf<Any>(applicationId), 1, "com.facebook.internal.APP_GATEKEEPERS.%s",
                    "java.lang.String.format(format, *args)"
                )
                sdkContext.getSharedPreferences("com.facebook.internal.preferences.APP_GATEKEEPERS", Context.MODE_PRIVATE).edit()
                    .putString(gateKeepersKey, gateKeepersJson.toString()).apply()
                n_2.d(applicationId, gateKeepersJson)
                val applicationContext = l_2.a()
                val sdkApplicationId = l_2.b()
                // The rest of start-up runs only when this check passes. It then needs an
                // Application context, and l_2.h() must be true or f1.h_2 is thrown. A context
                // that is not an Application only logs a warning.
                if (f1.d0_2.b()) {
                    if (applicationContext is Application) {
                        val application = applicationContext
                        if (l_2.h()) {
                            if (!com.facebook.appevents.c_2.e) {
                                if (com.facebook.appevents.m_2.b() == null) {
                                    com.facebook.appevents.m_2.a_2.d()
                                }
                                val executor = com.facebook.appevents.m_2.b()
                                if (executor == null) {
                                    throw IllegalStateException("Required value was null.")
                                }
                                executor.execute(com.facebook.appevents.b(0))
                            }
                            // Each guarded block runs only when a_2.b returns false for its class.
                            // A Throwable thrown inside is passed to a_2.a instead of propagating,
                            // so the later steps still run.
                            if (!a_2.b(v_2::class.java)) {
                                try {
                                    if (!v_2.d.get()) {
                                        v_2.a.b()
                                    }
                                } catch (err: Throwable) {
                                    a_2.a(v_2::class.java, err)
                                }
                            }
                            if (!a_2.b(l_2::class.java)) {
                                try {
                                    val appContext = application.getApplicationContext()
                                    l_2.c().execute(w_2(7, appContext, sdkApplicationId))
                                    val cls = p1.a_2::class.java
                                    val feature = com.facebook.internal.l_2.b.OnDeviceEventProcessing
                                    if (com.facebook.internal.l_2.c(feature) && p1.a_2.a() && !a_2.b(cls)) {
                                        try {
                                            val attributionContext = l_2.a()
                                            l_2.c().execute(p_2(attributionContext, "com.facebook.sdk.attributionTracking", sdkApplicationId, 1))
                                        } catch (e: Throwable) {
                                            a_2.a(p1.a_2::class.java, e)
                                        }
                                    }
                                } catch (e: Throwable) {
                                    a_2.a(l_2::class.java, e)
                                }
                            }
                            n1.c_2.b(application, sdkApplicationId)
                        } else {
                            throw f1.h_2("The Facebook sdk must be initialized before calling activateApp")
                        }
                    } else {
                        Log.w(
                            n1.f_2.b,
                            "Automatic logging of basic events will not happen, because FacebookSdk.getApplicationContext() returns object that is not instance of android.app.Application. Make sure you call FacebookSdk.sdkInitialize() from Application class and pass application context."
                        )
                    }
                }
                // The state is set to SUCCESS only if d holds an entry for this application id,
                // otherwise ERROR; a.e() runs in either case.
                com.facebook.internal.p_2.e.set(if (com.facebook.internal.p_2.d.containsKey(applicationId)) com.facebook.internal.p_2.a_2.SUCCESS else com.facebook.internal.p_2.a_2.ERROR)
                com.facebook.internal.p_2.a.e()
            }
            2 -> {
                val target = first as dispatch.SerialDispatcher
                val runnable = second as Runnable
                val listener = third as concurrent.FutureTaskWrapper.FutureListener
                // Nothing runs here; the runnable is wrapped with the listener and submitted to
                // target.executor.
                d_2(10, runnable, listener).let { target.executor.execute(it) }
            }
            3 -> {
                val adUnit = first as com.inmobi.media.c_2
                val adConfig = second as AdConfig
                val tbVar = third as tb_2
                sb_2.b(adUnit, adConfig, tbVar)
            }
            4 -> {
                val itemList = first as ItemListView
                val items = second as List<tasks.BillingProductInfo>
                val selection = third as ProductSelection
                // Progress is hidden before the products and selection are shown, on whatever
                // thread runs this task.
                itemList.hideProgress()
                itemList.showItems(items, selection)
            }
            5 -> {
                val handlerGroup = first as HandlerGroup
                val context = second as Context
                val value = third as String
                // Each handler, in list order, gets the same context and string.
                for (handler in handlerGroup.handlers) {
                    handler.process(context, value)
                }
            }
            else -> { // any other type
                val labelPresenter = first as PermissionManagerLabelPresenter
                val labelView = second as ScreenshotPageView
                val scanner = third as PermissionScanner
                val context = labelView.getContext()
                val labels = PermissionItemList(context)
                val apps = scanner.getSensitiveApps()
                for (label in labels) {
                    for (appScanResult in apps) {
                        val appInfo = appScanResult as AppScanResult
                        // A label collects an app when the app's permissionFlags has that label's
                        // bit set. For example, bitIndex 3 tests mask 8, so flags 0b1010 match the
                        // labels with bitIndex 1 and 3.
                        if (((1 shl label.bitIndex) and appInfo.permissionFlags) != 0) {
                            label.apps.add(appInfo)
                        }
                    }
                    // A label with no matching apps gets one placeholder item, so no label is left
                    // empty.
                    if (label.countApps() <= 0) {
                        val emptyItem = EmptyLabelItem()
                        label.apps.add(emptyItem)
                    }
                }
                // Sorting uses comparator a0_2(1) before posting, so the runnable built with code
                // 27 receives the presenter and the already sorted labels.
                Collections.sort(labels, a0_2(1))
                labelPresenter.handler.post(q_2(27, labelPresenter, labels))
            }
        }
    }
}
