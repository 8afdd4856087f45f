package app.typetoken

import app.reflect.TypeTokenSupport

object TypeTokens {
    /**
     * The anonymous subclass keeps the Any? type argument in its class signature.
     */
    @JvmField
    val typeToken = object : TypeTokenSupport.Reference<Any?>() {}
}
