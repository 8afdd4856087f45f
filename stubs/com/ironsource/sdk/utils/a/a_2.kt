// Stand-in for the ironSource SDK (an ad SDK not used here): the connection factory (minified name a_2) of its image loader.
package com.ironsource.sdk.utils.a

import java.io.InputStream

interface a_2 {
    fun a(url: String): InputStream
}
