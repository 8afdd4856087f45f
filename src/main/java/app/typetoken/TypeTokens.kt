/*
 * Holds one shared Gson TypeToken for Any?, exposed as a plain Java field.
 */
package app.typetoken

import com.google.gson.reflect.TypeToken

object TypeTokens {
    @JvmField
    val typeToken = object : TypeToken<Any?>() {}
}
