// Stand-in for the ironSource SDK (an ad SDK not used here): its image loader interface (minified name d_2).
package com.ironsource.sdk.utils.a

import android.graphics.drawable.Drawable

interface d_2 {
    fun a(url: String): Result<Drawable>
}
