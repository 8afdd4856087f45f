/*
 * Default a_2 stream opener: opens a URL's input stream through Firebase Performance's
 * instrumented connection.
 */
package com.ironsource.sdk.utils.a

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URL

internal object b : a_2 {
    override fun a(url: String): InputStream {
        return FirebasePerfUrlConnection.openStream(URL(url))
    }
}
