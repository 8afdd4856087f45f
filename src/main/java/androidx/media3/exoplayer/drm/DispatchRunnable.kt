/*
 * Runs one deferred action on three untyped captured arguments, picked by an integer type code.
 * Each branch casts the arguments to the types it expects, so if the arguments passed at
 * construction don't match the code, a ClassCastException is thrown when the task runs. Most
 * branches forward to a static helper or call back into a UI object. Branch 11 deletes a set of
 * scanned items, adds the freed size to a shared AtomicLong and sends deleted paths to a media
 * scan in batches. Branch 12 shows scan results and then picks empty state or hidden items from
 * folder access. Any code not listed falls to the thumbnail branch.
 */
package androidx.media3.exoplayer.drm

import app.license.AdIdHelper
import android.content.Context
import android.content.UriPermission
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import baseui.BaseActivity
import junkcleaner.JunkCleaner
import junkcleaner.CleanJunkTask
import app.junk.util.MireRiaUtil
import com.applovin.exoplayer2.v_2
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.google.firebase.perf.session.gauges.GaugeManager
import com.inmobi.media.l5_2
import com.inmobi.media.n5_2
import com.inmobi.media.n9_2
import com.inmobi.media.t1_2
import photoadapter.ThumbnailCallback
import compress.CompressUtils
import app.core.AdUnlockHelper
import app.core.ObsoleteApkScanner
import common.TextPair
import f1.n_2
import handlers.HandlerGroup
import photomodel.ImageItem
import java.io.File
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicLong
import app.scan.model.ApkJunkItem
import app.scan.model.FileGroupItem
import app.scan.model.GroupItem
import app.scan.model.PackageItem
import app.scan.model.PackageKey
import app.scan.model.ScanItem
import app.junk.ItemList
import jalrivia.view.ScrollView2
import ora.lib.junkclean.ui.presenter.ScanJunkPresenter
import util.IoUtils

// Runs one of several deferred tasks, chosen by [type], on the captured arguments.
class DispatchRunnable(val first: Any?, val second: Any?, val third: Any?, val type: Int) : Runnable {

    override fun run() {
        val first = this.first
        val second = this.second
        val third = this.third

        when (type) {
            0 -> {
                androidx.media3.exoplayer.drm.OfflineLicenseHelper.d(
                    second as androidx.media3.exoplayer.drm.DrmSession,
                    first as androidx.media3.exoplayer.drm.OfflineLicenseHelper,
                    third as u5.o_2
                )
            }
            1 -> {
                com.applovin.exoplayer2.b.g_2.a_2.f(
                    first as com.applovin.exoplayer2.b.g_2.a_2,
                    second as v_2,
                    third as com.applovin.exoplayer2.c.h_2
                )
            }
            2 -> {
                val nativeAppLoginMethodHandler = first as NativeAppLoginMethodHandler
                val request = second as LoginClient.Request
                val extras = third as Bundle
                // The second call runs only if the first returns without throwing. Either caught
                // exception stops the sequence and reports to p with the same request: the first
                // passes details read from the exception's d field, the second only its message.
                try {
                    nativeAppLoginMethodHandler.k(extras, request)
                    nativeAppLoginMethodHandler.q(extras, request)
                } catch (serviceException: n_2) {
                    val requestError = serviceException.d
                    nativeAppLoginMethodHandler.p(request, requestError.f, requestError.d(), requestError.d.toString())
                } catch (exception: f1.h_2) {
                    nativeAppLoginMethodHandler.p(request, null, exception.message, null)
                }
            }
            3 -> {
                val target = first as dispatch.SerialDispatcher
                val runnable = second as Runnable
                val listener = third as concurrent.FutureTaskWrapper.FutureListener
                // Nothing runs on this thread. The runnable and listener are wrapped with code 12
                // and handed to the target's executor, so ordering against other submissions is up
                // to that executor.
                androidx.constraintlayout.motion.widget.a_2(12, runnable, listener).let { target.executor.execute(it) }
            }
            4 -> {
                GaugeManager.d(first as GaugeManager, second as String, third as v7.d_2)
            }
            5 -> {
                l5_2.a(first as l5_2, second as n9_2, third as Context)
            }
            6 -> {
                n5_2.d(first as n5_2, second as String, third as String)
            }
            7 -> {
                t1_2.a(first as View, second as Canvas, third as CountDownLatch)
            }
            8 -> {
                val activity: FragmentActivity = first as BaseActivity
                val fragment = second as DialogFragment
                val tag = third as String
                // The cast needs first to be a BaseActivity, but only its support fragment manager
                // is used to show the dialog under the given tag.
                fragment.show(activity.getSupportFragmentManager(), tag)
            }
            9 -> {
                val callback = first as AdIdHelper.AdIdCallback
                val firstValue = second as String
                // The second value is cast as nullable, so a null reaches the callback unchanged.
                val secondValue = third as String?
                callback.onFetchGaidSuccess(firstValue, secondValue)
            }
            10 -> {
                val handlerGroup = first as HandlerGroup
                val context = second as Context
                val value = third as String
                // Every handler in the group gets the same context and string, in list order; an
                // empty group does nothing.
                for (handler in handlerGroup.handlers) {
                    handler.process(context, value)
                }
            }
            11 -> {
                val task = first as CleanJunkTask
                // A null or empty set skips both the loop and the final flush, so the shared
                // counter gets zero added.
                val items = second as Set<*>?
                val cleanedTotal = third as AtomicLong
                val cleaner = JunkCleaner(task.context, items)
                cleaner.listener = task.cleanListener
                // Bytes are summed locally and added to the shared counter once at the end, so
                // each task touches the AtomicLong a single time.
                var cleanedBytes = 0L
                if (items != null && !items.isEmpty()) {
                    val itemIterator = items.iterator()
                    while (true) {
                        if (!itemIterator.hasNext()) {
                            break
                        }
                        val scanItem = itemIterator.next() as ScanItem
                        val listener = cleaner.listener
                        // Cancellation is checked before each item through the listener's owning
                        // task; with no listener the loop never stops early. After a cancel, paths
                        // already queued are still flushed and bytes already counted are still
                        // added.
                        if (listener == null || !((listener as androidx.core.view.inputmethod.a_2).d as CleanJunkTask).isCancelled) {
                            var hasCleanPath = false
                            if (scanItem is PackageItem) {
                                val packageItem = scanItem as PackageItem
                                // A package item with no paths records the residual clean time in
                                // preferences instead of deleting anything. Either way the item
                                // counts as cleaned and its size is added.
                                if (IoUtils.isEmpty(packageItem.items)) {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val sharedPreferences = cleaner.context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE)
                                    val editor = sharedPreferences?.edit()
                                    if (editor != null) {
                                        editor.putLong("last_clean_f_residual_junk_time", currentTimeMillis)
                                        editor.apply()
                                    }
                                } else {
                                    val iterator = packageItem.items.iterator()
                                    while (iterator.hasNext()) {
                                        // These paths are deleted but not queued in pendingPaths,
                                        // so they never reach the media scan.
                                        MireRiaUtil.deleteFileOrDir(File(iterator.next() as String))
                                    }
                                }
                                hasCleanPath = true
                            } else if (scanItem is PackageKey) {
                                val packageKey = scanItem as PackageKey
                                // Entries are deleted when the key is not selected, or on API 26
                                // and above. A selected key below API 26 only records the cache
                                // clean time. Both outcomes count the item's size.
                                if (!packageKey.selected || Build.VERSION.SDK_INT >= 26) {
                                    val iterator2 = packageKey.entries.iterator()
                                    while (iterator2.hasNext()) {
                                        val path = iterator2.next() as String
                                        val parse = Uri.parse(path)
                                        // Content URIs are deleted through DocumentFile, because a
                                        // File path cannot reach them; any other string is treated
                                        // as a file path. Both kinds are queued for the scan.
                                        if ("content".equals(parse.getScheme())) {
                                            val documentFile = DocumentFile.fromSingleUri(cleaner.context, parse)
                                            if (documentFile != null) {
                                                documentFile.delete()
                                            }
                                        } else {
                                            MireRiaUtil.deleteFileOrDir(File(path))
                                        }
                                        cleaner.pendingPaths.add(path)
                                    }
                                } else {
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val sharedPreferences = cleaner.context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE)
                                    val editor = sharedPreferences?.edit()
                                    if (editor != null) {
                                        editor.putLong("clean_internal_system_cache_time", currentTimeMillis)
                                        editor.apply()
                                    }
                                }
                                hasCleanPath = true
                            } else if (scanItem is GroupItem) {
                                val groupItem = scanItem as GroupItem
                                // An empty path list only logs an error and leaves hasCleanPath
                                // false, so the group's size is not counted.
                                if (IoUtils.isEmpty(groupItem.items)) {
                                    JunkCleaner.logger.error("AdJunkItem paths is empty", null)
                                } else {
                                    val iterator3 = groupItem.items.iterator()
                                    while (iterator3.hasNext()) {
                                        val path = iterator3.next() as String
                                        MireRiaUtil.deleteFileOrDir(File(path))
                                        cleaner.pendingPaths.add(path)
                                    }
                                    hasCleanPath = true
                                }
                            } else if (scanItem is ApkJunkItem) {
                                val apkItem = scanItem as ApkJunkItem
                                val file = File(apkItem.path)
                                if (file.exists()) {
                                    // The path is queued only when delete succeeds. The size is
                                    // still counted whenever the file existed, even if deletion
                                    // failed.
                                    if (file.delete()) {
                                        cleaner.pendingPaths.add(apkItem.path)
                                    } else {
                                        JunkCleaner.logger.error("Fail to delete apk file, path: " + apkItem.path, null)
                                    }
                                    hasCleanPath = true
                                } else {
                                    JunkCleaner.logger.error("Apk file does not exist, name: " + apkItem.name, null)
                                }
                            } else if (scanItem is FileGroupItem) {
                                val fileGroupItem = scanItem as FileGroupItem
                                // As with group items, an empty list is only logged and adds no
                                // size.
                                if (IoUtils.isEmpty(fileGroupItem.items)) {
                                    JunkCleaner.logger.info("galleryThumbnailJunkItem.paths is empty")
                                } else {
                                    val iterator4 = fileGroupItem.items.iterator()
                                    while (iterator4.hasNext()) {
                                        val path = iterator4.next() as String
                                        MireRiaUtil.deleteFileOrDir(File(path))
                                        cleaner.pendingPaths.add(path)
                                    }
                                    hasCleanPath = true
                                }
                            }
                            if (hasCleanPath) {
                                // For example, a deleted 4,000,000-byte group plus an APK that did
                                // not exist adds 4,000,000 to cleanedBytes.
                                cleanedBytes += scanItem.totalSize.get()
                            }
                            // Queued paths are sent to scanFiles once 100 or more pile up. The
                            // check runs after each whole item, so one item with many paths can
                            // push a batch well past 100.
                            if (cleaner.pendingPaths.size >= 100) {
                                ObsoleteApkScanner.scanFiles(cleaner.context, *cleaner.pendingPaths.toTypedArray())
                                cleaner.pendingPaths.clear()
                                JunkCleaner.logger.info("MediaStoreHelper scan")
                            }
                        } else {
                            break
                        }
                    }
                    // Flushes the remainder below the batch threshold, including after a
                    // cancellation break.
                    if (!cleaner.pendingPaths.isEmpty()) {
                        ObsoleteApkScanner.scanFiles(cleaner.context, *cleaner.pendingPaths.toTypedArray())
                        cleaner.pendingPaths.clear()
                        JunkCleaner.logger.info("MediaStoreHelper scan")
                    }
                }
                cleanedTotal.addAndGet(cleanedBytes)
            }
            12 -> {
                val presenter = first as ScanJunkPresenter
                val list = second as List<ItemList>
                val set = third as Set<ScanItem>
                // If the presenter has no view, nothing is shown and no permission check runs.
                val scrollView2 = presenter.view as ScrollView2?
                if (scrollView2 != null) {
                    scrollView2.showItems(list, set)
                    var folderPermissionGranted = false
                    // On API 33 and above, access comes from isPlacement8Ready. On API 30 to 32 it
                    // needs a persisted URI permission whose string equals the given tree URI
                    // exactly. Below API 30 the flag stays false and is never consulted.
                    if (Build.VERSION.SDK_INT >= 33) {
                        folderPermissionGranted = AdUnlockHelper.isPlacement8Ready(scrollView2.getContext())
                    } else if (Build.VERSION.SDK_INT >= 30) {
                        val permissionIterator = scrollView2.getContext().getContentResolver().getPersistedUriPermissions().iterator()
                        while (true) {
                            if (permissionIterator.hasNext()) {
                                val next = permissionIterator.next()
                                if ("content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata".equals((next as UriPermission).getUri().toString())) {
                                    folderPermissionGranted = true
                                    break
                                }
                            } else {
                                break
                            }
                        }
                    }
                    // The items were already shown above. API 30 and above without access shows
                    // the empty state; every other case, including below API 30, calls hideItems.
                    if (Build.VERSION.SDK_INT >= 30 && !folderPermissionGranted) {
                        scrollView2.showEmptyState()
                    } else {
                        scrollView2.hideItems()
                    }
                }
            }
            13 -> {
                val callback = first as app.speedtest.SpeedTester.TraceCallback
                val firstText = second as String?
                val secondText = third as String?
                val listener = callback.outer.networkSpeedCallback
                // Both texts (either may be missing) go to the outer listener as one TextPair, in
                // order.
                listener?.onResult(TextPair(firstText, secondText))
            }
            else -> { // any other type
                val thumbnailCallback = first as ThumbnailCallback
                val imageItem = second as ImageItem
                val bitmap = third as Bitmap
                // The size is formatted with 3 as the first argument, shown as the before text
                // beside the bitmap as the before image, and then the item's images are loaded.
                val sizeText = CompressUtils.formatSize(3, imageItem.size)
                val host = thumbnailCallback.host
                host.beforeText.setText(String.format(Locale.US, sizeText))
                host.layout.setBeforeImage(bitmap)
                host.loadImages(imageItem)
            }
        }
    }
}
