/*
 * Loads a Drawable from either an HTTPS URL or a local file path and returns the outcome as a
 * Result instead of throwing. Remote reads go through the injected a_2 opener, which the public
 * constructor sets to b.
 */
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable
import android.webkit.URLUtil
import java.io.File

class c_2 private constructor(
    private val connectionFactory: a_2
) : d_2 {

    constructor() : this(b)

    override fun a(url: String): Result<Drawable> {
        return try {
            if (URLUtil.isHttpsUrl(url)) {
                b(url)
            } else {
                val file = File(url)
                if (file.exists()) {
                    Drawable.createFromPath(file.path)?.let { Result.success(it) }
                        ?: Result.failure(Exception("failed to create a drawable"))
                } else {
                    Result.failure(Exception("file does not exists"))
                }
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun b(url: String): Result<Drawable> {
        // use closes the stream even if decoding throws, and that exception then reaches the catch
        // in a.
        val firebasePerf = connectionFactory.a(url).use {
            Drawable.createFromStream(it, File(url).name)
        }

        return firebasePerf?.let { Result.success(it) }
            ?: Result.failure(Exception("failed to create a drawable"))
    }
}
