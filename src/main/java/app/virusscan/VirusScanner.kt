/*
 * Scans installed packages in stages and returns the ScanResults it could settle, reporting
 * progress through a ScanCallback. scanPackages first loads up to 2000 recent rows of the
 * scan_result table into a map keyed by MD5. It then hands every package to a FingerprintBatch on
 * a TaskPool, together with the shared lists and counters that the later stages read. MD5s still
 * pending are queried from the pattern server in batches of 50, and matches are saved and dropped
 * from the pending list. Whatever is left goes to the third-party scanner, whose results are
 * uploaded in batches, saved locally and appended; each remote stage is switched by its own
 * RemoteConfig flag.
 */
package app.virusscan

import android.content.Context
import android.content.pm.PackageInfo
import android.os.Handler
import android.os.SystemClock
import android.text.TextUtils
import androidx.annotation.WorkerThread
import appcore.AppContextHolder
import logging.Logger2
import app.common.TaskPool
import config.RemoteConfig
import database.DatabaseHelper
import app.db.WifiScanDao
import util.IoUtils
import app.scan.ScanCallback
import app.scan.ThirdPartyScanner
import app.util.AppUtils
import app.virusscan2.PatternApiHolder
import ralvorio.HexEncoder
import expandable.SelectionController
import kotlin.jvm.internal.z_2
import model.AppFingerprint
import model.CodeMessage
import model.ItemInfo
import ora.lib.common.avengine.model.ScanResult
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * Each constructor call builds its own database and scanner helpers, but all instances share one
 * PatternApiHolder through that class's static instance field.
 */
class VirusScanner(context: Context) {
    /**
     * Application context, so the scanner does not hold on to a caller's Activity.
     */
    @JvmField
    val context: Context = context.applicationContext
    /**
     * Its adapter is cast to DatabaseHelper to read scan_result, and saveScanResult writes each
     * new verdict back to it.
     */
    @JvmField
    val dbHelper: SelectionController = SelectionController(context)
    @JvmField
    val packageHelper: WifiScanDao = WifiScanDao(context, 0)
    @JvmField
    val thirdPartyScanner: ThirdPartyScanner = ThirdPartyScanner(context)
    /**
     * Created once under a class-level lock with a second null check, so concurrent constructors
     * do not build two holders; every scanner then uses that same instance for cloud queries and
     * uploads.
     */
    @JvmField
    val cloudManager: PatternApiHolder = run {
        if (PatternApiHolder.instance == null) {
            synchronized(PatternApiHolder::class.java) {
                if (PatternApiHolder.instance == null) {
                    PatternApiHolder.instance = PatternApiHolder(context)
                }
            }
        }
        PatternApiHolder.instance
    }
    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the procedure
     * toasts posted from scanPackages run there; constructing on a thread without a Looper throws.
     */
    @JvmField
    val mainHandler = Handler()

    /**
     * Builds an AppFingerprint for one package from its APK's MD5, its versionCode as a string,
     * and a SHA-1 digest of its first signing certificate.
     */
    class PackageFingerprintTask(@JvmField val packageInfo: PackageInfo) : TaskPool.Task<AppFingerprint?>() {
        // The fingerprint is still returned when hashing fails or the APK path is missing: md5
        // stays "" and certChainHash stays null.
        override fun compute(): AppFingerprint? {
            val packageName = packageInfo.packageName
            // A package whose applicationInfo is null throws here, outside both try blocks, so the
            // task fails instead of returning a fingerprint.
            val publicSourceDir = packageInfo.applicationInfo!!.publicSourceDir
            val file = File(publicSourceDir ?: "")
            var md5 = ""
            try {
                md5 = VirusScanner.computeMd5(file)
            } catch (e: Exception) {
                log.error(android.support.v4.media.c_2.h(file, StringBuilder("Failed to calculate md5 for ")), null)
            }
            val version = packageInfo.versionCode.toString()
            val signatures = packageInfo.signatures
            var certChainHash: String? = null
            try {
                val certFactory = CertificateFactory.getInstance("X509")
                // Only signatures[0] is hashed; a null or empty signatures array throws inside the
                // try and reaches the last catch, leaving certChainHash null.
                val cert = certFactory.generateCertificate(ByteArrayInputStream(signatures!![0].toByteArray())) as X509Certificate
                cert.issuerDN.toString()
                val certForm = cert.notBefore.time / 1000
                val certEnd = cert.notAfter.time / 1000
                cert.serialNumber.toString(16)
                // The digest covers the certificate's whole encoded form, and HexEncoder turns the
                // resulting bytes into the string stored as the signature.
                val mdt = MessageDigest.getInstance("SHA1")
                mdt.update(cert.encoded)
                val encodeHex = mdt.digest()
                certChainHash = HexEncoder.encode(encodeHex)
            } catch (e: CertificateException) {
                log.error(null, e)
            } catch (e: NoSuchAlgorithmException) {
                log.error(null, e)
            } catch (e: Exception) {
                // any other failure leaves the signature hash unset
            }

            return AppFingerprint(packageName, md5, publicSourceDir, version, certChainHash)
        }
    }

    /**
     * Uploads one batch of ItemInfo to the pattern server; any exception is logged and reported as
     * false instead of reaching the pool.
     */
    inner class SaveResultsTask(@JvmField val results: List<ItemInfo>) : TaskPool.Task<Boolean?>() {
        override fun compute(): Boolean {
            return try {
                cloudManager.api.saveResults(results)
            } catch (e: Exception) {
                PatternApiHolder.log.error(null, e)
                false
            }
        }
    }

    /**
     * Asks the pattern server for stored verdicts on one batch of keys; on any exception it logs
     * and returns null instead of a map.
     */
    inner class QueryCacheTask(@JvmField val packageNames: List<String?>) : TaskPool.Task<HashMap<String, CodeMessage>?>() {
        override fun compute(): HashMap<String, CodeMessage>? {
            return try {
                cloudManager.api.queryCache(packageNames)
            } catch (e: Exception) {
                PatternApiHolder.log.error(null, e)
                null
            }
        }
    }

    /**
     * Must run off the main thread: it reads the database, waits on task pools and sleeps between
     * callbacks. Early exits end with onProgress(null, 100), while the full path ends with
     * onFinished and the count of third-party results.
     */
    @WorkerThread
    fun scanPackages(packageInfos: List<PackageInfo>, callback: ScanCallback): ArrayList<ScanResult> {
        // fetch last scanned records from database.
        val resultLimitNumber = 2000
        // Newest rows come first and the query is capped at 2000, so older scan history is never
        // consulted.
        val listCursor = (dbHelper.adapter as DatabaseHelper).readableDatabase
                .query("scan_result", null, null, null, null, null, "_id DESC", resultLimitNumber.toString())
        val indexPackageName = listCursor.getColumnIndex("package_name")
        val indexMd5 = listCursor.getColumnIndex("md5")
        val indexScanScore = listCursor.getColumnIndex("scan_score")
        val indexVirusName = listCursor.getColumnIndex("virus_name")
        // Keyed by md5, so several rows for the same APK hash collapse into a single entry.
        val scanResultMap = HashMap<String, ScanResult>()
        // An empty table skips the loop and leaves nothing to match locally.
        if (listCursor.moveToFirst()) {
            while (true) {
                val md5 = listCursor.getString(indexMd5)
                val result = ScanResult.create(
                        listCursor.getString(indexPackageName),
                        md5,
                        listCursor.getInt(indexScanScore),
                        listCursor.getString(indexVirusName))
                scanResultMap[md5] = result
                if (!listCursor.moveToNext()) {
                    break
                }
            }
        }
        listCursor.close()

        // prepare list of apps needs to scan md5 from cloud.
        val fpMap = HashMap<String?, AppFingerprint?>()
        val itemsNeedScanFromCloud = ArrayList<AppFingerprint?>()
        val allAppResults = ArrayList<ScanResult>()
        val totalCount = packageInfos.size
        // A one-element array so the batch tasks can bump the local hit count through a shared
        // reference.
        val localResultCount = intArrayOf(0)
        val startTimeLocalScan = SystemClock.elapsedRealtime()
        log.info("Begin calculate packageInfoWrappers")
        // Example: 5 packages on 8 cores gives min(5, 8 * 2 + 1 = 17) = 5 threads, and 200
        // packages gives 17.
        val threadCount = Math.min(packageInfos.size, Runtime.getRuntime().availableProcessors() * 2 + 1)
        // The logs and checks below read these shared collections as soon as start() returns.
        TaskPool(threadCount, FingerprintBatch(
                totalCount,
                packageInfos,
                scanResultMap,
                itemsNeedScanFromCloud,
                fpMap,
                callback,
                localResultCount,
                allAppResults)).start()
        log.info("End calculate packageInfoWrappers, duration: " + (SystemClock.elapsedRealtime() - startTimeLocalScan))
        log.info("==> find from db " + localResultCount[0] + " apps")
        val sp = context.getSharedPreferences("virus_scan", Context.MODE_PRIVATE)
        // Read again before each toast; a missing key or preferences object means no toast.
        val showScanToast = sp?.getBoolean("should_show_procedure_toast", false) ?: false

        if (showScanToast) {
            mainHandler.post(androidx.media3.common.util.b(this, allAppResults, totalCount, 1))
        }
        log.info("==> need to scan " + itemsNeedScanFromCloud.size + " apps")
        // Nothing is left for the remote stages, so progress is closed at 100 and the local
        // results are returned.
        if (itemsNeedScanFromCloud.isEmpty()) {
            callback.onProgress(null, 100)
            return allAppResults
        }

        // virus server
        val enableRalvoRio = z_2.c(context, "ShouldScanFromVSServer")
        // The scan ends here only when both remote flags are off; each flag counts as true when
        // RemoteConfig holds no value.
        if (!RemoteConfig.getInstance().getBoolean(enableRalvoRio, true)) {
            val enableThirdPartyScan = z_2.c(context, "ShouldScanFromThirdParty")
            if (!RemoteConfig.getInstance().getBoolean(enableThirdPartyScan, true)) {
                callback.onProgress(null, 100)
                return allAppResults
            }
        }

        val enableRalvoRioFinal = z_2.c(context, "ShouldScanFromVSServer")
        if (RemoteConfig.getInstance().getBoolean(enableRalvoRioFinal, true)) {
            // need to scan from cloud
            log.info("============ VSServer Start =============")
            val md5List = ArrayList<String?>()
            for (item in itemsNeedScanFromCloud) {
                md5List.add(item!!.md5)
            }
            // Example: 120 MD5s give 120 / 50 + 1 = 3 batches, sized 50, 50 and 20.
            val round = 50
            val numberOfQueries = md5List.size / round + 1
            val cloudQueryListList = ArrayList<List<String?>>(numberOfQueries)
            // subList returns views over md5List, so md5List must not change while the batches are
            // in use.
            for (i in 0..numberOfQueries - 1) {
                val partialList: List<String?>
                if (i != numberOfQueries - 1) {
                    partialList = md5List.subList(i * round, i * round + round)
                } else {
                    partialList = md5List.subList(i * round, md5List.size)
                }
                cloudQueryListList.add(partialList)
            }

            // A concurrent map because several RalvoRioBatch tasks can write answers into it at
            // the same time.
            val cloudResultMap = ConcurrentHashMap<String, CodeMessage>()
            val threadCountCloud = Math.min(numberOfQueries, Runtime.getRuntime().availableProcessors() * 2 + 1)
            TaskPool(threadCountCloud, RalvoRioBatch(
                    this,
                    numberOfQueries,
                    cloudQueryListList,
                    cloudResultMap,
                    callback)).start()
            // Taken before matching, so it counts every MD5 the server answered for, and that
            // number feeds the log and the toast.
            val cloudResultCount = cloudResultMap.size
            val countOfItemNeedsRalvoRio = itemsNeedScanFromCloud.size
            // i advances for every pending item, matched or not, so progress climbs from 80 toward
            // 90; with 20 items the fifth reports 80 + 5 * 10 / 20 = 82 under integer division.
            var i = 1
            val eachItr = itemsNeedScanFromCloud.iterator()
            while (eachItr.hasNext()) {
                val item = eachItr.next()
                val md5 = item!!.md5
                val cloudResult = cloudResultMap[md5]
                if (cloudResult != null) {
                    val packageName = item.packageName
                    val score = cloudResult.code
                    val message = cloudResult.message
                    log.info("Scan result from VSServer, pkg: $packageName, score: $score, virusName: $message")
                    val currentAppResult = ScanResult.create(packageName, md5, score, message)
                    // The looked-up text replaces the result's description only when it is
                    // non-empty.
                    val desc = MediaScanner.describe(AppContextHolder.context, currentAppResult.virusName)
                    if (!TextUtils.isEmpty(desc)) {
                        currentAppResult.description = desc
                    }
                    // Stored with the fingerprint's versionCode so the saved row is tied to the
                    // installed build.
                    dbHelper.saveScanResult(currentAppResult, item.versionCode)
                    allAppResults.add(currentAppResult)
                    callback.onProgress(currentAppResult, 80 + i * 10 / countOfItemNeedsRalvoRio)
                    // Pauses 50 ms after each server match before the next one is processed.
                    AppUtils.sleepQuietly(50)
                    // Removing through the iterator keeps the loop valid, and dropping the entry
                    // from fpMap leaves only apps the server did not resolve.
                    eachItr.remove()
                    fpMap.remove(item.md5)
                }
                i++
            }
            log.info("===== VSServer found $cloudResultCount app results")
            val showRalvoRioToast = sp?.getBoolean("should_show_procedure_toast", false)
                    ?: false
            if (showRalvoRioToast) {
                // Runs on mainHandler's thread with the server hit count and the total number of
                // packages scanned.
                mainHandler.post(ProcedureToastRunnable(this, cloudResultCount, totalCount))
            }
            log.info("============ VSServer End =============")
            // The server resolved every pending app, so the third-party stage is skipped entirely.
            if (itemsNeedScanFromCloud.isEmpty()) {
                callback.onProgress(null, 100)
                return allAppResults
            }
        }

        // Stays 0 when the third-party stage is off or finds nothing; onFinished reports this
        // number.
        var countOfThirdPartyScans = 0
        val enableThirdPartyScanFinal = z_2.c(context, "ShouldScanFromThirdParty")
        if (RemoteConfig.getInstance().getBoolean(enableThirdPartyScanFinal, true)) {
            // need to scan from third party scanner.
            log.info("============ Third Party Start =============")
            log.info("===== Third party needs to scan " + itemsNeedScanFromCloud.size + " apps")
            // Receives only the fingerprints the server left unresolved, or every pending one when
            // the server stage is switched off.
            val thirdPartyResults = thirdPartyScanner.scan(itemsNeedScanFromCloud, callback)
            log.info("============ Third Party End =============")

            if (!thirdPartyResults.isEmpty()) {
                countOfThirdPartyScans = thirdPartyResults.size

                // update cache and cloud server.
                val itemInfos = ArrayList<ItemInfo>(countOfThirdPartyScans)
                // A result whose md5 is missing from fpMap gets no ItemInfo and is not uploaded,
                // though it is still saved locally below.
                for (result in thirdPartyResults) {
                    val pkgFpWrapper = fpMap[result.md5]
                    if (pkgFpWrapper != null) {
                        itemInfos.add(ItemInfo(
                                result.packageName,
                                result.md5,
                                pkgFpWrapper.versionCode,
                                pkgFpWrapper.signature,
                                result.virusName,
                                result.score))
                    }
                }

                val groupTwoSize = 50
                // Same batching as the MD5 queries: 75 infos become 75 / 50 + 1 = 2 lists, of 50
                // and 25.
                val calcNumberOfQueriesTwo = itemInfos.size / groupTwoSize + 1
                val cloudTaskList = ArrayList<List<ItemInfo>>(calcNumberOfQueriesTwo)
                for (j in 0..calcNumberOfQueriesTwo - 1) {
                    val ll: List<ItemInfo>
                    if (j != calcNumberOfQueriesTwo - 1) {
                        ll = itemInfos.subList(j * groupTwoSize, j * groupTwoSize + groupTwoSize)
                    } else {
                        ll = itemInfos.subList(j * groupTwoSize, itemInfos.size)
                    }
                    cloudTaskList.add(ll)
                }
                val threadCountThirdParty = Math.min(calcNumberOfQueriesTwo, Runtime.getRuntime().availableProcessors() * 2 + 1)
                // The upload batches go to ThirdPartyScanBatch tasks, and the local save below
                // starts only after runAll returns.
                TaskPool(threadCountThirdParty, ThirdPartyScanBatch(
                        this,
                        calcNumberOfQueriesTwo,
                        cloudTaskList,
                        callback)).runAll()

                // save result to sqlite
                for (result in thirdPartyResults) {
                    val pkgFpWrapper = fpMap[result.md5]
                    // A result with no fingerprint in fpMap is stored with version "0".
                    dbHelper.saveScanResult(result, pkgFpWrapper?.versionCode ?: "0")
                }
                allAppResults.addAll(thirdPartyResults)
            }

            val showTpScanToast = sp?.getBoolean("should_show_procedure_toast", false)
                    ?: false
            if (showTpScanToast) {
                mainHandler.post(androidx.media3.exoplayer.drm.f_2(this, thirdPartyResults, totalCount, 1))
            }
        }

        callback.onFinished(countOfThirdPartyScans)
        return allAppResults
    }

    companion object {
        @JvmField
        val log = Logger2.forClass(VirusScanner::class.java)
        private val DIGEST_BUFFER_SIZE = 8192
        @Volatile
        @JvmField
        var instance: VirusScanner? = null

        /**
         * Streams the file through an 8192-byte buffer and returns its MD5 as 32 uppercase hex
         * characters. A missing MD5 provider or a file that cannot be opened is logged and yields
         * an empty string, while a read error is rethrown as a RuntimeException; once the stream
         * is open, finally closes it on every path.
         */
        @JvmStatic
        fun computeMd5(file: File): String {
            val md5: MessageDigest
            try {
                md5 = MessageDigest.getInstance("MD5")
            } catch (ex: NoSuchAlgorithmException) {
                log.error("Exception while getting Digest", ex)
                return ""
            }

            val fis: FileInputStream
            try {
                fis = FileInputStream(file)
            } catch (ex: FileNotFoundException) {
                log.error("Exception while getting FileInputStream", ex)
                return ""
            }

            val data = ByteArray(DIGEST_BUFFER_SIZE)
            var read: Int
            try {
                while (true) {
                    read = fis.read(data)
                    // read returns -1 at end of file, and a zero-length read also ends the loop.
                    if (read <= 0) {
                        break
                    }
                    md5.update(data, 0, read)
                }
                val md5Bytes = md5.digest()
                // Signum 1 keeps the value non-negative, but BigInteger drops leading zero digits;
                // %32s pads the hex back to 32 with spaces that turn into zeros, so a digest
                // starting with byte 0x0A prints as "A…" and comes back as "0A…".
                val bi = BigInteger(1, md5Bytes)
                return String.format("%32s", bi.toString(16)).replace(' ', '0').uppercase(Locale.US)
            } catch (ex: IOException) {
                throw RuntimeException("Unable to process file for MD5", ex)
            } finally {
                IoUtils.close(fis)
            }
        }
    }
}
