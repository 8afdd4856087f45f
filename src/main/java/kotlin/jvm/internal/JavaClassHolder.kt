/*
 * A Kotlin classifier that also exposes the Java Class it is backed by, through jClass.
 */
package kotlin.jvm.internal

interface JavaClassHolder : kotlin.reflect.KClassifier {
    val jClass: Class<*>
}
