/*
 * Configures a cloud scan client and builds the JSON sections for requests. The constructor clears
 * the SDK's preference file except for the expiry value, stores region and timeouts, and picks the
 * server base URL from the region table. Scan events go through sendMessage to a main-looper
 * Handler, which forwards them to the callback. Cancel, error and completion all clear the
 * callback, so only the first of these reaches it. putDeviceInfo, putExifInfo and putAppInfo each
 * add one section to a caller's JSONObject. The companion maps exceptions to numeric error codes
 * and runs a local EICAR test-file check.
 */
package ralvorio

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log
import app.notification.AppPrefs
import checksum.Md5Utils
import com.lorlebex.sdk.data.b
import com.lorlebex.sdk.data.c_2
import com.lorlebex.sdk.data.e_2
import com.lorlebex.sdk.data.f_2
import kotlin.jvm.internal.z_2
import org.json.JSONException
import org.json.JSONObject
import scan.ScanCallback
import util.IoUtils
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.security.MessageDigest
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Locale
import java.util.Objects

class CloudScanner(config: Config) {
    var callback: ScanCallback? = null
    /**
     * totalCount is read at each progress event as the total shown to the callback.
     */
    var totalCount = 0
    /**
     * Counts every progress message handled on the main thread, including ones that arrive after
     * cancellation.
     */
    var progress = 0
    /**
     * Nullable by type but must stay non-null, because every read unwraps it with !!.
     */
    var cancelled: Boolean? = false

    /**
     * Because it is bound to the main looper, every callback method runs on the main thread,
     * whichever thread called sendMessage.
     */
    val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(message: Message) {
            when (message.what) {
                MSG_STARTED -> if (null != callback) {
                    callback!!.onStarted()
                }
                // A cancel message has effect only while cancelled is true; it then notifies and
                // drops the callback, so later progress or completion is not delivered.
                MSG_CANCELLED -> if (cancelled!!) {
                    if (null != callback) {
                        callback!!.onCancelled()
                        callback = null
                    }
                }
                MSG_PROGRESS -> {
                    progress++
                    val total: Int = totalCount
                    val data: b = message.obj as b

                    if (null != callback && !cancelled!!) {
                        callback!!.onProgress(progress, total, data)
                    }
                }
                // An Int payload is passed on as the error code with an empty message. Any other
                // payload is turned into text and reported with code 0.
                MSG_ERROR -> if (message.obj is Int) {
                    val errorCode = message.obj as Int
                    if (null != callback) {
                        callback!!.onError(errorCode, "")
                        callback = null
                    }
                } else {
                    val error: String = message.obj.toString()
                    if (null != callback) {
                        callback!!.onError(0, error)
                        callback = null
                    }
                }
                MSG_COMPLETED -> {
                    @Suppress("UNCHECKED_CAST")
                    val fileList = message.obj as List<b>
                    if (null != callback && !cancelled!!) {
                        callback!!.onScanCompleted(fileList)
                    }
                    // The callback is dropped even when the scan was cancelled and the completion
                    // was not delivered.
                    callback = null
                } // no default
            }
        }
    }

    val context: Context = config.context
    val region: e_2? = config.region

    var serverUrl: String?
    val connectTimeout: Int = config.connectTimeout
    val socketTimeout: Int = config.socketTimeout

    init {
        val sharedPref = context.getSharedPreferences(
            "lorlebex_ralvorio_sdk_shared_pref",
            Context.MODE_PRIVATE
        )
        // The expiry is read before the clear and written back after it, so it is the only key in
        // this file that survives construction.
        val expire = sharedPref.getLong("key_expire", 0.toLong())
        val editor = sharedPref.edit()
        editor.clear()
        editor.commit()
        sharedPref.edit().run {
            putLong("key_expire", expire).commit()
        }

        // CHN maps to 1 and BAIDU to 2; INTL, null and any other region keep 0.
        var regionType = 0
        if (e_2.CHN == config.region) {
            regionType = 1
        } else if (e_2.BAIDU == config.region) {
            regionType = 2
        }

        c_2.b(context, regionType, "client_region")
        c_2.b(context, config.connectTimeout, "client_connection_timeout")
        c_2.b(context, config.socketTimeout, "client_socket_timeout")

        // A region missing from the table, including null, leaves serverUrl null.
        val url = regionUrls[config.region]
        serverUrl = url
    }

    /**
     * Parses the first signing certificate of this package as X.509 and returns the hex SHA-1 of
     * its encoded form. With no signatures, or any exception including a null signature array, it
     * returns null.
     */
    fun getCertificateSha1(): String? {
        val context: Context = context

        try {
            val cf =
                CertificateFactory.getInstance("X509")

            val packageInfo: PackageInfo = context.packageManager.getPackageInfo(
                context.packageName,
                PackageManager.GET_SIGNATURES
            )

            val signatures: Array<Signature> = packageInfo.signatures!!
            if (signatures.size > 0) {
                val cb: ByteArray = signatures[0].toByteArray()
                val bais: InputStream = ByteArrayInputStream(cb)

                val X509Cert: X509Certificate =
                    cf.generateCertificate(bais) as X509Certificate
                val issuer = X509Cert.issuerDN.toString()
                val from = X509Cert.notBefore.time / 1000
                val to = X509Cert.notAfter.time / 1000
                val certSN = X509Cert.serialNumber.toString(16)

                val md = MessageDigest.getInstance("SHA1")
                md.update(X509Cert.encoded)
                val hexData = md.digest()
                bais.close()

                return HexEncoder.toHex(hexData)
            }
        } catch (ignored: Exception) {

        }

        return null
    }

    /**
     * Safe to call from a worker thread: the message is queued and handled later on the main
     * looper.
     */
    fun sendMessage(what: Int, obj: Any?) {
        val message = Message()
        message.what = what
        message.obj = obj
        handler.sendMessage(message)
    }

    fun putDeviceInfo(dis: JSONObject) {
        val info = JSONObject()
        val context: Context = context
        val currentLanguage =
            Objects.toString(context.resources.configuration.locale)

        try {
            // The "lc" value is the locale text in lower case, so en_US becomes "en_us"; a null
            // locale falls back to US English.
            val currentLocale =
                context.resources.configuration.locale
            if (null != currentLocale) {
                info.put(
                    "lc",
                    context.resources.configuration.locale
                        .toString().lowercase(Locale.getDefault())
                )
            } else {
                info.put(
                    "lc",
                    Locale.US.toString().lowercase(Locale.getDefault())
                )
            }
            val model =
                Build.MODEL
            // Each build field is added only when non-null, so absent values leave out the key
            // instead of writing null.
            if (null != model) {
                info.put("mod", model)
            }
            val release = Build.VERSION.RELEASE
            if (null != release) {
                info.put("os", release)
            }
            val patch = Build.VERSION.SECURITY_PATCH
            if (null != patch) {
                info.put(
                    "pat",
                    patch
                )
            }
            val imeiInfo = CloudUtils.deviceId()
            if (null != imeiInfo) info.put("di", imeiInfo)
        } catch (e: JSONException) {
        }

        dis.put("info", info)
    }

    fun putExifInfo(dis: JSONObject) {
        val context: Context = context
        val param: String = c_2.a(context, "extra_info_field", "")
        // Nothing is added when the configured field list is null or empty.
        if (AppPrefs.isNullOrEmpty(param)) return
        val elements = param.split(",")

        var list: List<String> = elements
        val sharedPref = context.getSharedPreferences(
            "lorlebex_ralvorio_sdk_shared_pref",
            Context.MODE_PRIVATE
        )
        // Once extra info has been marked as sent, only "longitude" and "latitude" names stay in
        // the list.
        if (sharedPref.getBoolean("extra_info_sent", false)) {
            val filterList: MutableList<String> = ArrayList()
            for (element in elements) {
                if (element == "longitude" || element == "latitude") {
                    filterList.add(element)
                }
            }
            list = filterList
        }


        val extraInfoList: MutableList<f_2> = ArrayList()
        for (element in list) {
            var extra: f_2? = null

            val elementString = element.toString()

            // Only "device_id" produces an entry, and only when the id is non-empty. Example:
            // "device_id,latitude" adds one entry while the sent flag is false, but nothing once
            // it is true.
            if (elementString == "device_id") {
                extra = f_2()
                extra.b = CloudUtils.deviceId()
            }

            if ((null != extra) && (null != extra.b) && (extra.b.isNotEmpty())) {
                extraInfoList.add(extra)
            }
        }

        // With no entries the "exif" key is not added at all.
        if (extraInfoList.size < 1) {
            return
        }

        val json = JSONObject()
        for (info in extraInfoList) {
            json.put(info.a, info.b)
        }
        dis.put("exif", json)
        val jsonString = dis.getString("exif")
    }


    fun putAppInfo(dis: JSONObject) {
        dis.put("sv", "5.0.5.20230614")
        dis.put("hpn", context.packageName)
        val certSha1: String? = getCertificateSha1()
        if (null != certSha1) {
            dis.put("hcs1", certSha1)
        }
        // JSONObject.put with a null value removes the key, so "ha" is absent until some Config
        // has set appClassName.
        dis.put("ha", appClassName)

        var appVersionName: String? = null
        // Version name and code are fetched separately, and a failure drops only the matching key;
        // the code is sent as a string.
        try {
            appVersionName =
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Exception) {
            // Ignore
        }
        if (null != appVersionName) {
            dis.put("hvn", appVersionName)
        }

        var appVersionCode: Int? = null
        try {
            appVersionCode =
                context.packageManager.getPackageInfo(context.packageName, 0).versionCode
        } catch (e: Exception) {
            // Ignore
        }
        if (null != appVersionCode) {
            dis.put("hvc", appVersionCode.toString())
        }
    }

    /**
     * Both timeouts default to 10,000 ms and can be changed before the Config is passed to
     * CloudScanner.
     */
    class Config(context: Context) {
        var region: e_2? = null
        var connectTimeout: Int = 10 * 1000
        var socketTimeout: Int = 10 * 1000

        val context: Context

        init {
            // Keeps the application context to avoid holding an Activity. appClassName is shared
            // by the companion, so the most recently built Config sets it.
            this.context = context.getApplicationContext()
            appClassName = context.javaClass.getSimpleName()
        }
    }

    companion object {
        /**
         * The message codes only need to be distinct; their numeric order carries no meaning.
         */
        const val MSG_STARTED: Int = 1
        const val MSG_PROGRESS: Int = 3
        const val MSG_CANCELLED: Int = 7
        const val MSG_COMPLETED: Int = 5
        const val MSG_ERROR: Int = 4

        var appClassName: String? = null

        val regionUrls = HashMap<e_2?, String>()

        init {
            regionUrls[e_2.INTL] = "https://sla-intl.lorlebex.com/"
            regionUrls[e_2.CHN] = "https://api.luweitech.com/"
            regionUrls[e_2.BAIDU] = "https://queryapi-1431840856.bceapp.com/"
        }


        /**
         * HTTP 403 maps to 8, 406 to 2, and 502 or 504 to 9; any other status is returned as is.
         * JSON errors give 4, unknown host 6, socket timeout 7, invalid input 2, other IO errors
         * 5, and anything else 0.
         */
        fun toErrorCode(e: Exception): Int {
            var error: Int
            if (e is HttpRequestException) {
                Log.e(
                    "TL",
                    "========== HTTP_REQUEST_EXCEPTION: " + e.statusCode + " ========"
                )
                error =
                    when (e.statusCode) {
                        403 -> 8
                        406 -> 2
                        504, 502 -> 9
                        else -> e.statusCode
                    }
                z_2.a(e, StringBuilder().append("handleExceptions HttpRequestException: "))
            } else if (e is JSONException) {
                Log.e("TL", "========== JSON_EXCEPTION ========")
                error = 4
                z_2.a(e, StringBuilder().append("handleExceptions JSON_EXCEPTION: "))
            } else if (e is UnknownHostException) {
                Log.e("TL", "========== NO NETWORK ========")
                error = 6
                z_2.a(e, StringBuilder().append("handleExceptions NO_NETWORK: "))
            } else if (e is SocketTimeoutException) {
                Log.e("TL", "========== SOCKET TIMEOUT EXCEPTION ========")
                error = 7
                z_2.a(e, StringBuilder().append("handleExceptions SOCKET_TIMEOUT_EXCEPTION: "))
            } else if (e is InvalidInputException) {
                Log.e("TL", "========== INVALID INPUT EXCEPTION ========")
                error = 2
                z_2.a(e, StringBuilder().append("handleExceptions INVALID_INPUT: "))
            } else if (e is IOException) {
                Log.e("TL", "========== IO EXCEPTION ========")
                error = 5
                e.printStackTrace()
                z_2.a(e, StringBuilder().append("handleExceptions IO_EXCEPTION: "))
            } else {
                Log.e("TL", "========== UNKNOWN ERROR ========")
                error = 0
                e.printStackTrace()
                z_2.a(e, StringBuilder().append("handleExceptions UNKNOWN_ERROR: "))
            }
            return error
        }


        /**
         * Returns null when the scan is cancelled; otherwise it returns only the matching files. A
         * progress message with a fresh result goes out for each path checked, whether or not it
         * matches.
         */
        fun scanFilesForEicar(
            scanner: CloudScanner,
            filePaths: ArrayList<String>
        ): MutableList<b>? {
            val eicarBytes: ByteArray =
                CloudUtils.eicarString().uppercase(Locale.getDefault())
                    .toByteArray()
            var fileList: MutableList<b>? = ArrayList()
            for (filePath in filePaths) {
                // The cancel check runs before each file, so a cancel request takes effect at the
                // next path and no progress is sent for it.
                if (scanner.cancelled!!) {
                    scanner.sendMessage(CloudScanner.MSG_CANCELLED, 0)
                    fileList = null
                    break
                }
                val result = b("", "")
                val file = File(filePath)
                result.d = filePath
                run {
                    // Only files of 500 bytes or less are read. A missing file has length 0, so it
                    // passes this test, but opening it throws FileNotFoundException, which is
                    // caught, and no match is recorded.
                    if (file.length() <= 500) {
                        var isEicar = false
                        try {
                            val eicarSign = eicarBytes
                            val buffer = ByteArray(64 * 8 * 1024)
                            val fileStream: InputStream = FileInputStream(filePath)
                            var ix = 0
                            val maxReadsPerFile = 1
                            try {
                            // The read happens before the counter test, so at most one read of up
                            // to 524,288 bytes is searched for the signature.
                            while ((fileStream.read(buffer) != -1)
                                && (ix < maxReadsPerFile)
                            ) {
                                ix++
                                if (IoUtils.indexOf(buffer, eicarSign) > -1) {
                                    isEicar = true
                                    break
                                }
                            }
                            } finally {
                                fileStream.close()
                            }
                        } catch (ignored: IOException) {
                            ignored.message
                        }

                        if (isEicar) {
                            var md5hash = ""
                            try {
                                // If the MD5 fails, the match is still recorded but with an empty
                                // hash.
                                md5hash = Md5Utils.md5(file)
                            } catch (e: Exception) {
                                e.stackTrace
                                val logBuilder = StringBuilder().also {
                                    it.append("Failed to calculate md5 for ")
                                    it.append(file.absolutePath)
                                }
                                Log.e("TL", logBuilder.toString())
                            }
                            result.g = 8
                            result.c = md5hash
                            result.j = "EICAR-Test-File (not a virus)"
                            fileList?.add(result)
                        }
                    }
                }
                scanner.sendMessage(CloudScanner.MSG_PROGRESS, result)
            }
            return fileList
        }

        /**
         * Marks an existing result as the EICAR test file when its level is 7 or lower and its
         * path is set. It has no size limit here, sets no MD5, and leaves the result unchanged
         * when the file cannot be opened.
         */
        fun checkEicarFile(data: b) {
            val eicarByte: ByteArray = CloudUtils.eicarString().uppercase(Locale.getDefault()).toByteArray()
            val buffer = ByteArray(64 * 8 * 1024)
            if (data.g <= 7 && !data.d.isNullOrEmpty()) {
                try {
                    val stream: InputStream =
                        FileInputStream(data.d)
                    var ix = 0
                    val maxReadsPerFile = 1
                    try {
                    while ((stream.read(buffer) != -1)
                        && (ix < maxReadsPerFile)
                    ) {
                        ix++
                        if (IoUtils.indexOf(buffer, eicarByte) > -1) {
                            data.g = 8
                            data.j = "EICAR-Test-File (not a virus)"
                            break
                        }
                    }
                    } finally {
                        stream.close()
                    }
                } catch (ignored: IOException) {
                    ignored.message
                }
            }
        }
    }
}
