/*
 * Runs one of twelve branches chosen by the integer tag c, with d, e and f holding that branch's
 * arguments, each cast to the type the branch expects. The caller fixes both the tag and the
 * argument order when it builds the object, and a mismatch only shows up as a cast failure when
 * run() executes. Some branches just forward their arguments to a static method. Others do the
 * work inline: recording a one-time install ping in shared preferences, handing scan and
 * compression results to views, and querying the media store for video rows.
 */
package androidx.media3.exoplayer.drm

import android.view.View
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.os.Build
import android.provider.MediaStore
import android.text.TextUtils
import androidx.browser.trusted.i_2
import androidx.core.content.ContextCompat
import androidx.core.util.Consumer
import androidx.core.util.Pair
import androidx.media3.common.s_2
import androidx.media3.common.y_2
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.perf.session.gauges.GaugeManager
import com.inmobi.media.n5_2
import com.unity3d.ads.UnityAds
import com.unity3d.services.ads.operation.show.ShowOperationState
import defaults.EmptyLists
import java.io.File
import java.util.ArrayList
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executor
import clicklistener.ViewClickListener
import ondevice.OnDeviceEventSender
import ondevice.OnDeviceProcessingManager
import ora.lib.networktraffic.ui.presenter.NetworkTrafficMainPresenter
import ora.lib.screenshotclean.ui.presenter.ScreenshotRecycleBinPresenter
import ora.lib.videocompress.model.VideoInfo

/**
 * The tag c picks the branch in run(); any value outside 0 to 10 falls to the last branch, which
 * queries videos.
 */
class p_2(
    @JvmField val d: Any?,
    @JvmField val e: Any?,
    @JvmField val f: Any?,
    @JvmField val c: Int
): Runnable {
    override fun run() {
        when (c) {
            0 -> {
                val offlineLicenseHelper = d as OfflineLicenseHelper
                val conditionVariable = e as sync.ConditionLatch
                val drmSession = f as DrmSession
                // The static call takes its arguments as session, helper, latch, not in the d, e,
                // f order the fields hold them.
                OfflineLicenseHelper.a(drmSession, offlineLicenseHelper, conditionVariable)
            }
            1 -> {
                val ctx = d as Context
                val sharedPrefsName = e as String
                val appId = f as String
                // Returns at once when the guard has disabled the on-device processing class; any
                // failure after this point goes to the guard instead of propagating.
                if (crashguard.CrashGuard.isDisabled(OnDeviceProcessingManager::class.java)) return
                try {
                    val prefs = ctx.getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE)
                    // The key is the prefix followed by the app id, so each app id keeps its own
                    // timestamp in the named preferences file.
                    val lastPingKey = "pingForOnDevice" + appId
                    // A stored 0, or no entry at all since 0 is the default, means no ping is
                    // recorded yet; once a nonzero timestamp is written, later runs for the same
                    // app id skip the send.
                    if (prefs.getLong(lastPingKey, 0L) == 0L) {
                        // The sender has its own guard check and catch, so a disabled or throwing
                        // sender still lets the timestamp below be written.
                        if (!crashguard.CrashGuard.isDisabled(OnDeviceEventSender::class.java)) {
                            try {
                                OnDeviceEventSender.INSTANCE.sendEvent(
                                    OnDeviceEventSender.EventType.MOBILE_APP_INSTALL,
                                    appId,
                                    EmptyLists.EMPTY
                                )
                            } catch (e: Throwable) {
                                crashguard.CrashGuard.handleThrowable(OnDeviceEventSender::class.java, e)
                            }
                        }

                        val editor = prefs.edit()
                        editor.putLong(lastPingKey, System.currentTimeMillis())
                        // apply() writes asynchronously, and the timestamp is stored even when the
                        // send was skipped or threw.
                        editor.apply()
                    }
                } catch (t: Throwable) {
                    crashguard.CrashGuard.handleThrowable(OnDeviceProcessingManager::class.java, t)
                }
            }
            2 -> {
                val helper = d as dispatch.SerialDispatcher
                val task = e as Runnable
                val group = f as concurrent.FutureTaskWrapper.FutureWrapperCallback
                val inner = i_2(9, task, group)
                // The task and its group callback are wrapped and run on the dispatcher's
                // executor, not on the thread running this branch.
                helper.executor.execute(inner)
            }
            3 -> {
                val c = d as Callable<*>
                val executor = e as Executor
                val tcs = f as TaskCompletionSource<Any?>
                try {
                    // call() runs on this thread; an Exception from it, or a null or non-Task
                    // result failing the cast, fails tcs in the catch below.
                    val task = c.call() as Task<Any?>
                    val mapper = s_2(tcs, 7)
                    // The continuation is built from tcs and runs on the given executor once the
                    // returned task completes.
                    task.continueWith(executor, mapper)
                } catch (e: Exception) {
                    tcs.setException(e)
                }
            }
            4 -> {
                GaugeManager.c(
                    d as GaugeManager,
                    e as String,
                    f as perfmetrics.ApplicationState
                )
            }
            5 -> {
                val self = d as transport.MetricTransport
                val metricType = e as perfmetrics.Metric
                val callback = f as perfmetrics.ApplicationState
                val builder = perfmetrics.PerfMetric.newBuilder()
                // copyOnWrite() gives the builder its own message instance, which has to happen
                // before setMetric writes straight into builder.instance.
                builder.copyOnWrite()
                perfmetrics.PerfMetric.setMetric(builder.instance, metricType)
                self.send(builder, callback)
            }
            6 -> {
                n5_2.e(
                    d as n5_2,
                    e as String,
                    f as String
                )
            }
            7 -> {
                val state = d as ShowOperationState
                val error = e as UnityAds.UnityAdsShowError
                val key = f as String
                ShowOperationState.d(state, error, key)
            }
            8 -> {
                // Data usage: the held-back scan result reaches the screen.
                val presenter = d as NetworkTrafficMainPresenter
                val cb = e as app.ui.clean.CleanResultView
                @Suppress("UNCHECKED_CAST")
                val origin = f as androidx.core.util.Pair<List<model.TrafficUsage>, model.AppTrafficSummary>?
                cb.showCleanResult(origin)
                // The scanning flag is cleared only after the view has been handed the result,
                // which may be null.
                presenter.scanning = false
            }
            9 -> {
                val hv = d as photoadapter.ImageSizeLoader
                val item = e as photomodel.ImageItem
                val bitmap = f as Bitmap
                // The compressed size, not the original one, becomes the label shown beside the
                // after image.
                val sizeStr = compress.CompressUtils.formatSize(3, item.compressedSize)
                hv.afterText.text = String.format(Locale.US, sizeStr)
                hv.layout.setAfterImage(bitmap)
                // Without a listener only the label and the after image change; the preview page
                // is left as it is.
                hv.listener?.also {
                    val page = (it as y_2).d as app.jalrivia.ui.JalriViaPreviewFragment
                    // The loading view and the compress button are set up only for the first after
                    // image. Later calls still delete the preview file and re-enable the slider.
                    if (!page.hasInitialized) {
                        page.hasInitialized = true
                        page.loadingView.setVisibility(View.GONE)
                        page.compressButton.setEnabled(true)
                    }
                    // The file at item.path is deleted only when that path differs from
                    // item.source, so the source image is never removed here.
                    val file = File(item.path)
                    if (file.exists() && item.path != item.source) {
                        file.delete()
                    }
                    page.imageLoadingView.setVisibility(View.GONE)
                    page.compressionSeekBar.setEnabled(true)
                    page.galleryView.setIsInteractive(true)
                }
            }
            10 -> {
                val presenter = d as ScreenshotRecycleBinPresenter
                val selectionMap = e as Map<String, *>
                val cb = f as go.ScreenshotRecycleBinView
                // Removal and the finished callback run under the presenter's lock, so other
                // blocks synchronized on the same presenter cannot interleave with them.
                synchronized(presenter) {
                    presenter.removeItems(selectionMap.keys)
                    val sortedList = ArrayList(selectionMap.values)
                    cb.onFinished()
                }
            }
            else -> {
                val dataProvider = d as videostore.VideoCompressor
                val paths = e as List<String>?
                val cb = f as Consumer<List<VideoInfo>>

                // Null or empty input delivers an empty list at once without touching the media
                // store.
                val results = LinkedList<VideoInfo>()
                if (paths == null || paths.isEmpty()) {
                    cb.accept(ArrayList(results))
                    return
                }

                val pathsArray = paths.toTypedArray()
                val permitted: Boolean

                // From API 30 the gate is isPlacement15Ready for the context; on older versions it
                // is the legacy write-storage runtime permission.
                if (Build.VERSION.SDK_INT >= 30) {
                    permitted = app.core.AdUnlockHelper.isPlacement15Ready(dataProvider.context)
                } else {
                    val granted = ContextCompat.checkSelfPermission(
                        dataProvider.context,
                        "android.permission.WRITE_EXTERNAL_STORAGE"
                    )
                    // checkSelfPermission returns 0, PERMISSION_GRANTED, when the permission is
                    // held.
                    permitted = granted == 0
                }

                if (!permitted) {
                    cb.accept(ArrayList(results))
                    return
                }

                val ctx = dataProvider.context
                val resolver = ctx.contentResolver
                val fields = arrayOf(
                    "_id",
                    "_data",
                    "_size",
                    "date_added",
                    "duration",
                    "width",
                    "height"
                )
                // One "?" placeholder per requested id, comma separated
                val condition = StringBuilder(pathsArray.size * 2)
                // For three ids the loop builds "?,?,?", so the selection reads "_id IN (?,?,?)"
                // and the ids are bound in list order.
                for (i in pathsArray.indices) {
                    if (i > 0) {
                        condition.append(",")
                    }
                    condition.append("?")
                }

                var cursor: Cursor? = null
                try {
                    // Each string in the list is bound as an _id value; no sort order is
                    // requested, so rows come back in the provider's order.
                    cursor = resolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        fields,
                        "_id IN ($condition)",
                        pathsArray,
                        null
                    )
                    // Returning inside try still runs the finally block, so a cursor with no rows
                    // is closed before the empty result goes out.
                    if (cursor == null || !cursor.moveToFirst()) {
                        cb.accept(ArrayList(results))
                        return
                    }

                    if (cursor.columnCount <= 0) {
                        cb.accept(ArrayList(results))
                        return
                    }

                    // getColumnIndexOrThrow throws IllegalArgumentException for a missing column;
                    // the catch logs it and the empty list is still delivered at the end.
                    val idxId = cursor.getColumnIndexOrThrow("_id")
                    val idxData = cursor.getColumnIndexOrThrow("_data")
                    val idxSize = cursor.getColumnIndexOrThrow("_size")
                    val idxDate = cursor.getColumnIndexOrThrow("date_added")
                    val idxDuration = cursor.getColumnIndexOrThrow("duration")
                    val idxWidth = cursor.getColumnIndexOrThrow("width")
                    val idxHeight = cursor.getColumnIndexOrThrow("height")

                    do {
                        val id = cursor.getString(idxId)
                        val data = cursor.getString(idxData)
                        val size = cursor.getLong(idxSize)
                        // date_added is read as seconds and multiplied by 1000, so 1700 becomes
                        // 1,700,000 milliseconds.
                        val dateAdded = cursor.getLong(idxDate) * 1000L
                        val durationMs = cursor.getLong(idxDuration)
                        val width = cursor.getInt(idxWidth)
                        val height = cursor.getInt(idxHeight)

                        val item = VideoInfo(id, data, size, dateAdded, durationMs, width, height)
                        // A row is kept only with a non-empty path that exists on disk and a
                        // positive duration; a media entry whose file was deleted is dropped.
                        if (!TextUtils.isEmpty(item.data) && File(data).exists() && durationMs > 0) {
                            results.add(item)
                        }
                    } while (cursor.moveToNext())
                } catch (e: Exception) {
                    // Rows gathered before a failure are kept and still handed to the consumer
                    // after the cursor is closed.
                    videostore.VideoCompressor.logger.error(null, e)
                } finally {
                    cursor?.close()
                }

                // The normal path hands over the LinkedList itself, while each early return passes
                // a new ArrayList.
                cb.accept(results)
            }
        }
    }
}
