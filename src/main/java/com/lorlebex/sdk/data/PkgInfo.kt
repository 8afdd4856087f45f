/*
 * Describes one installed or archived package and serializes it to a JSONObject for reporting,
 * filling in the signing-certificate SHA1 on demand. toJSON writes fixed placeholder values for
 * size, source and version. It then calls populateSha1 when sha1 is unset, which reads signatures
 * from PackageManager either by package name or from the APK at pkgPath. Failures are logged under
 * the "TL" tag rather than thrown, so callers get back a possibly partial object.
 */
package com.lorlebex.sdk.data

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import org.json.JSONException
import org.json.JSONObject
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.security.MessageDigest
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate

class PkgInfo(@JvmField val pkgName: String) {
    @JvmField
    var pkgPath: String? = null
    @JvmField
    var md5: String? = null
    @JvmField
    var sha1: String? = null

    fun toJSON(context: Context, fromArchive: Boolean): JSONObject {
        val j = JSONObject()
        try {
            j.put("nm", pkgName)
            j.put("md5", md5)
            j.put("sz", 0L)
            j.put("src", null)
            j.put("vc", 0)
            j.put("vn", null)

            // the certificate SHA1 is only computed for packages of at most 300 MB
            if (sha1 == null || "" == sha1) {
                // The size is bytes divided by 1024 twice, so it is in megabytes. With a 0L
                // numerator it evaluates to 0.0, so the populateSha1 branch is taken.
                val fileSize = 0L / 1024.0.toFloat() / 1024.0.toFloat()
                if (fileSize <= 300) {
                    populateSha1(context, this, fromArchive)
                } else {
                    // The check above treats an empty string like null, so this value does not
                    // stop a later toJSON call from trying again.
                    sha1 = ""
                }
            }
            // If populateSha1 failed or found no signatures, sha1 is still null here and cs1 is
            // written with that null.
            j.put("cs1", sha1)
            j.toString()
        } catch (e: JSONException) {
            Log.e("TL", "toJSON JSONException: " + e.message)
        }
        return j
    }

    override fun toString(): String {
        return "PkgInfo{" +
                "pkgName='" + pkgName + '\'' +
                ", pkgPath='" + pkgPath + '\'' +
                ", md5='" + md5 + '\'' +
                ", pkgSize=" + 0L +
                ", pkgSource='" + null + '\'' +
                ", appName='" + null + '\'' +
                '}'
    }

    companion object {
        @JvmStatic
        fun populateSha1(context: Context, info: PkgInfo, fromArchive: Boolean) {
            val pkgName = info.pkgName
            val listOfCerts: ArrayList<a> = ArrayList<a>()
            try {
                val cf = CertificateFactory.getInstance("X509")
                val pkm = context.packageManager
                // fromArchive chooses between the installed package looked up by name and an APK
                // file parsed from pkgPath. getPackageArchiveInfo returns null for a file it
                // cannot parse, and that skips the loop.
                val pi: PackageInfo? = if (!fromArchive) {
                    pkm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES)
                } else {
                    pkm.getPackageArchiveInfo(
                        info.pkgPath,
                        PackageManager.GET_SIGNATURES
                    )
                }
                if (pi != null) {
                    // Each signature overwrites info.sha1, so with several signers the digest of
                    // the last one is kept. A null signatures array throws here and ends in the
                    // generic catch.
                    for (signature in pi.signatures) {
                        val raw = signature.toByteArray()
                        val `is`: InputStream = ByteArrayInputStream(raw)
                        val cert = cf.generateCertificate(`is`) as X509Certificate
                        val certInfo = a()
                        certInfo.c = cert.issuerDN.toString()
                        // Validity times are stored in seconds by dividing the millisecond value
                        // by 1000 with integer division, so 1500 ms becomes 1.
                        certInfo.d = cert.notBefore.time / 1000
                        certInfo.e = cert.notAfter.time / 1000
                        certInfo.f = cert.serialNumber.toString(16)
                        listOfCerts.add(certInfo)
                        // The digest covers cert.encoded, the certificate's encoded form, and is
                        // hex-encoded into sha1.
                        val md = MessageDigest.getInstance("SHA1")
                        md.update(cert.encoded)
                        info.sha1 = ralvorio.HexEncoder.encode(md.digest())
                        `is`.close()
                    }
                }
            } catch (e1: PackageManager.NameNotFoundException) {
                Log.e("TL", "Package name not found")
            } catch (e: CertificateException) {
                Log.e("TL", "certificate error")
            } catch (e: Exception) {
                Log.e("TL", "populateSha1 Exception: $e")
            }
        }
    }
}
