/*
 * Extension functions that build lazy pipelines by wrapping the receiver in FilteringSequence,
 * TransformingSequence or FlatteningSequence, plus terminal operations that walk the sequence
 * once. The builders do no work until iterated; count, firstOrNull and toArrayList consume
 * elements on the calling thread.
 */
package sequences

fun <T> Sequence<T>.count(): Int {
    var count = 0
    // ++count wraps to a negative Int after Int.MAX_VALUE elements; this is raised as overflow
    // instead of returning a wrong count.
    for (element in this) if (++count < 0) throw ArithmeticException("Count overflow has happened.")
    return count
}

/**
 * filter and filterNot differ only in the Boolean they pass to FilteringSequence.
 */
fun <T> Sequence<T>.filter(predicate: (T) -> Boolean): FilteringSequence<T> = FilteringSequence(this, true, predicate)

fun <T> Sequence<T>.filterNot(predicate: (T) -> Boolean): FilteringSequence<T> = FilteringSequence(this, false, predicate)

fun <T> FilteringSequence<T>.firstOrNull(): T? {
    val iterator = iterator()
    // Returns null both for an empty sequence and when the first element is itself null.
    return if (iterator.hasNext()) iterator.next() else null
}

fun <T, R> Sequence<T>.flatMap(transform: (T) -> Sequence<R>): Sequence<R> = 
    FlatteningSequence(this, transform, { it.iterator() })

fun <T, R> Sequence<T>.map(transform: (T) -> R): TransformingSequence<T, R> = TransformingSequence(this, transform)

fun <T, R> Sequence<T>.mapNotNull(transform: (T) -> R?): FilteringSequence<R?> = 
    TransformingSequence(this, transform).filterNot { it == null }

/**
 * Concatenates lazily: every element of this comes first, then element, without copying either.
 */
fun <T> TransformingSequence<*, T>.plus(element: T): Sequence<T> = sequenceOf(this, sequenceOf(element)).flatten()

fun <T> Sequence<T>.toArrayList(): ArrayList<T> {
    val arrayList = ArrayList<T>()
    for (element in this) arrayList.add(element)
    return arrayList
}
