/*
 * Runs one of twelve jobs chosen by the integer c, passing the three untyped fields d, e and f to
 * that job after casting them to the types it expects. Most cases only forward the casts to a
 * static or member call elsewhere. A few do their work here: building and consuming a purchase
 * token, scanning the backup folder and splitting the APKs into installed and not-installed groups
 * for the presenter's handler, and pruning deleted screenshots or recycle-bin items under the
 * presenter's lock. All four fields are set at construction and never change, so a given instance
 * always runs the same job with the same arguments.
 */
package androidx.media3.common.util

import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.analytics.k_2
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.OfflineLicenseHelper
import androidx.media3.exoplayer.source.ads.ServerSideAdInsertionMediaSource
import auth.LoginException
import backupstore.ApkFileFilter
import backupstore.BackupStorage
import app.ui.backup.BackupAppView
import app.license.BillingHelper
import billing.PurchaseTokenParams
import collections.CollectionUtils
import com.applovin.exoplayer2.c.h_2
import com.applovin.exoplayer2.h.m_2
import com.applovin.exoplayer2.h.q_2
import com.applovin.exoplayer2.m.n_2
import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.google.common.collect.ImmutableMap
import com.inmobi.adquality.models.AdQualityControl
import com.inmobi.media.d0_2
import com.inmobi.media.n5_2
import comparators.IndexedComparator
import concurrent.ResultFuture
import expandable.ExpandableItem
import java.io.File
import java.util.ArrayList
import java.util.Collections
import metricmodel.MetricContext
import metricmodel.MetricRecord
import metricmodel.TraceMetric
import metrics.MetricRecorder
import ora.lib.appmanager.model.BackupApk
import ora.lib.appmanager.model.EmptyBackupApkViewModel
import ora.lib.appmanager.ui.presenter.AppBackupManagerPresenter
import ora.lib.screenshotclean.ui.presenter.ScreenshotMainPresenter
import ora.lib.screenshotclean.ui.presenter.ScreenshotRecycleBinPresenter
import phone.master.clean.battery.antivirus.ora.R
import app.screenshot.ui.UnselectedIdPredicate
import app.screenshot.ui.UnselectedItemPredicate
import screenshot.model.ScreenshotBucket
import go.ScreenshotMainView
import go.ScreenshotRecycleBinView
import utils.ApkUtils
import fileutil.FileUtils
import utils.FormatUtils

// c selects which task run() performs; d, e and f are that task's arguments.
class c_2(@JvmField val d: Any?, @JvmField val e: Any?, @JvmField val f: Any?, @JvmField val c: Int) : Runnable {

    /**
     * Moves its arguments into the slots case 1 reads back, so d holds the ResultFuture, e the
     * helper and f the DrmSession, with c fixed to 1.
     */
    constructor(f: DrmSession?, e: OfflineLicenseHelper?, d: ResultFuture?) : this(d, e, f, 1)

    /**
     * Every cast below assumes the constructor paired c with arguments of the matching types; a
     * mismatch fails with ClassCastException when run() is called, not at construction.
     */
    override fun run() {
        when (c) {
            0 -> {
                // Passes f through uncast, so any object or null reaches the call unchanged.
                Util.a(d as ResultFuture?, e as Runnable?, f)
            }
            1 -> {
                val offlineLicenseHelper = e as OfflineLicenseHelper?
                OfflineLicenseHelper.b(f as DrmSession?, offlineLicenseHelper, d as ResultFuture?)
            }
            2 -> {
                ServerSideAdInsertionMediaSource.a(
                    d as ServerSideAdInsertionMediaSource?,
                    e as ImmutableMap<*, *>?,
                    f as Timeline?
                )
            }
            3 -> {
                q_2.a_2.c(
                    d as q_2.a_2?,
                    e as q_2?,
                    f as m_2?
                )
            }
            4 -> {
                n_2.a_2.c(
                    d as n_2.a_2?,
                    e as com.applovin.exoplayer2.v_2?,
                    f as h_2?
                )
            }
            5 -> {
                // The casts here are non-null, so a null d, e or f throws before any login
                // handling starts.
                val customTabLoginMethodHandler = d as CustomTabLoginMethodHandler
                val request = e as LoginClient.Request
                val bundle = f as Bundle
                // p is reached on both paths: with the bundle and no error after k succeeds, or
                // with a null bundle and the caught LoginException if k fails. Other exceptions
                // from k or p are not caught.
                try {
                    customTabLoginMethodHandler.k(bundle, request)
                    customTabLoginMethodHandler.p(request, bundle, null)
                } catch (exception: LoginException) {
                    customTabLoginMethodHandler.p(request, null, exception)
                }
            }
            6 -> {
                val metricRecorder = d as MetricRecorder
                val traceMetric = e as TraceMetric?
                val metricContext = f as MetricContext?
                val builder = MetricRecord.newBuilder()
                // The builder is made writable before its record is changed on the next line.
                builder.ensureMutable()
                MetricRecord.setTraceMetric(builder.record, traceMetric)
                // The recorder receives the builder itself, not a built record, together with the
                // possibly-null context.
                metricRecorder.record(builder, metricContext)
            }
            7 -> {
                d0_2.a(
                    d as d0_2?,
                    e as AdQualityControl?,
                    f as View?
                )
            }
            8 -> {
                n5_2.a(
                    d as n5_2?,
                    e as String?,
                    f as String?
                )
            }
            9 -> {
                val billingManager = d as BillingHelper
                val token = e as String?
                val listener = f as BillingHelper.ResultCallback?
                val consumeCallback = k_2(6, token, listener)
                PurchaseTokenParams.Builder()
                // A null token stops the job here, before params are built or consume is called,
                // so the billing client never sees a request without a token.
                if (token == null) {
                    throw IllegalArgumentException("Purchase token must be set")
                }
                val params = PurchaseTokenParams()
                params.purchaseToken = token
                // The k_2 built above from the token and listener is passed as the consume
                // callback.
                billingManager.billingClient.consume(params, consumeCallback)
            }
            10 -> {
                val appBackupManagerPresenter = d as AppBackupManagerPresenter
                val backupStorage = e as BackupStorage
                val callback = f as BackupAppView?
                val backupApks = ArrayList<BackupApk>()
                val backupFilePath = BackupStorage.getBackupPath()
                val context = backupStorage.context
                val packageManager = context.packageManager
                // The backup folder is created first, so listing it below normally finds a
                // directory even on first use.
                FileUtils.ensureDirectory(File(backupFilePath))
                val file = File(backupFilePath)
                // listFiles returns null when the path is not a readable directory; then the loop
                // and the sort are skipped and backupApks stays empty, so both groups end up with
                // only placeholder rows.
                file.listFiles(ApkFileFilter())?.let { files ->
                    for (apkFile in files) {
                        if (apkFile.isFile) {
                            val name = apkFile.name
                            // A null result means the file could not be read as an APK; that file
                            // gets the unknown-labelled entry in the else branch.
                            val apkInfo = ApkUtils.parseApk(packageManager, apkFile)
                            val backupApk = if (apkInfo != null) {
                                // The stored path is the folder plus the file name, e.g. folder /b
                                // and file a.apk give /b/a.apk.
                                BackupApk(apkInfo.appName, backupFilePath + File.separator + name).apply {
                                    versionName = if (TextUtils.isEmpty(apkInfo.versionName)) {
                                        context.getString(R.string.unknown)
                                    } else {
                                        apkInfo.versionName
                                    }
                                    // 0 = installed, 1 = not installed
                                    status = context.packageManager?.let {
                                        try {
                                            if (it.getPackageInfo(apkInfo.packageName, 0) != null) 0 else -1
                                        } catch (exception: PackageManager.NameNotFoundException) {
                                            // A package name the package manager does not know is
                                            // counted as not installed (1).
                                            1
                                        }
                                    } ?: 1
                                    // Size is turned into display text here, so the entry keeps
                                    // only the formatted string.
                                    apkSize = FormatUtils.formatSize(apkFile.length())
                                    backupTime = apkFile.lastModified()
                                }
                            } else {
                                BackupApk(context.getString(R.string.unknown), context.getString(R.string.unknown)).apply {
                                    versionName = context.getString(R.string.unknown)
                                    apkSize = FormatUtils.formatSize(apkFile.length())
                                    // Status -1 keeps this unparsed file out of both groups built
                                    // below.
                                    status = -1
                                }
                            }
                            backupApks.add(backupApk)
                        }
                    }
                    // The sort sits inside the let, so it runs only when the folder listing
                    // succeeded.
                    Collections.sort(backupApks, IndexedComparator(2))
                }
                val installedGroup = ExpandableItem<BackupApk>("installed_apk", ArrayList<BackupApk>())
                val notInstalledGroup = ExpandableItem<BackupApk>("notInstalled_apk", ArrayList<BackupApk>())
                // callback must be non-null here; !! throws otherwise, after the folder has
                // already been scanned.
                val viewContext = callback!!.getContext()
                // Entries whose status is neither 0 nor 1, such as unparsed APKs set to -1
                // above, are left out of both groups.
                for (backupApk in backupApks) {
                    val i = backupApk.status
                    if (i == 0) {
                        installedGroup.items.add(backupApk)
                    } else if (i == 1) {
                        notInstalledGroup.items.add(backupApk)
                    }
                }
                // An empty group still gets one placeholder row, tagged with the group's
                // status, so each header always has a row to show.
                if (installedGroup.getChildCount() <= 0) {
                    EmptyBackupApkViewModel(viewContext.getString(R.string.comment_backup_empty)).apply {
                        status = 0
                        installedGroup.items.add(this)
                    }
                }
                if (notInstalledGroup.getChildCount() <= 0) {
                    EmptyBackupApkViewModel(viewContext.getString(R.string.comment_backup_empty)).apply {
                        status = 1
                        notInstalledGroup.items.add(this)
                    }
                }
                // Example: two installed APKs, one not installed and one unparsed file give an
                // installed group of two, a not-installed group of one and no row for the unparsed
                // file.
                ArrayList<ExpandableItem<BackupApk>>().apply {
                    add(installedGroup)
                    add(notInstalledGroup)
                }.let { list ->
                    appBackupManagerPresenter.handler.post(d_2(25, appBackupManagerPresenter, list))
                }
            }
            11 -> {
                val screenshotMainPresenter = d as ScreenshotMainPresenter
                @Suppress("UNCHECKED_CAST")
                val set = e as Set<String>
                val callback = f as ScreenshotMainView?
                synchronized(screenshotMainPresenter) {
                    // All list changes below happen while holding the presenter's lock, so other
                    // code that locks the presenter does not see the lists half-updated.
                    val remainingImages = CollectionUtils.filter(screenshotMainPresenter.images, UnselectedIdPredicate(set, 0))
                    screenshotMainPresenter.images.clear()
                    screenshotMainPresenter.images.addAll(remainingImages)
                    // A list iterator is used so empty buckets can be removed while looping
                    // without a concurrent-modification error.
                    val iterator = screenshotMainPresenter.groups.listIterator()
                    while (iterator.hasNext()) {
                        val bucket = iterator.next() as ScreenshotBucket
                        val unselectedItemPredicate = UnselectedItemPredicate(set, 0)
                        val remainingInBucket = CollectionUtils.filter(bucket.images, unselectedItemPredicate)
                        // A bucket whose images were all selected is dropped entirely; otherwise
                        // its images are replaced by the unselected ones.
                        if (remainingInBucket.isEmpty()) {
                            iterator.remove()
                        } else {
                            bucket.images.clear()
                            bucket.images.addAll(remainingInBucket)
                        }
                    }
                    // The deleted ids are cleared from the selection so they are not still counted
                    // as selected afterwards.
                    for (str in set) {
                        screenshotMainPresenter.selectedIds.remove(str)
                    }
                    // Reports how many ids were requested for deletion (set.size), which can
                    // differ from how many images were actually present.
                    callback!!.onImagesDeleted(set.size)
                    @Suppress("UNCHECKED_CAST")
                    callback.showGroups(Collections.unmodifiableList(screenshotMainPresenter.groups) as List<ScreenshotBucket>)
                }
            }
            else -> {
                // Any c other than 0 to 11 falls through to this recycle-bin case.
                val screenshotRecycleBinPresenter = d as ScreenshotRecycleBinPresenter
                @Suppress("UNCHECKED_CAST")
                val map = e as Map<String, *>
                val callback2 = f as ScreenshotRecycleBinView?
                synchronized(screenshotRecycleBinPresenter) {
                    // Only the map's keys are used to pick the items to remove.
                    screenshotRecycleBinPresenter.removeItems(map.keys)
                    ArrayList<Any?>(map.values)
                    // callback2 must be non-null; the view is told after removal while the
                    // presenter lock is still held.
                    callback2!!.onItemsRemoved()
                }
            }
        }
    }
}
