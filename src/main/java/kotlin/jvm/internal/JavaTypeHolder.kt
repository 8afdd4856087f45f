/*
 * A Kotlin type that also exposes a java.lang.reflect.Type, through javaType.
 */
package kotlin.jvm.internal

import java.lang.reflect.Type

interface JavaTypeHolder : kotlin.reflect.KType {
    val javaType: Type
}
