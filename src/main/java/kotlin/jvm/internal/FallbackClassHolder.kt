/*
 * Wraps a Java class for use when Kotlin reflection is unavailable. Equality and hashing depend
 * only on the wrapped class, and the reason argument is not stored.
 */
package kotlin.jvm.internal

class FallbackClassHolder(override val jClass: Class<*>, reason: String) : JavaClassHolder {
    override fun equals(other: Any?): Boolean =
        other is FallbackClassHolder && jClass == other.jClass

    override fun hashCode(): Int =
        jClass.hashCode()

    override fun toString(): String =
        jClass.toString() + " (Kotlin reflection is not available)"
}
