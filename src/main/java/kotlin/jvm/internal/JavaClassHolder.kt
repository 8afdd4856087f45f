package kotlin.jvm.internal

/**
 * Classifier whose backing JVM class is available through jClass.
 */
interface JavaClassHolder : reflection.Classifier {
    val jClass: Class<*>
}
