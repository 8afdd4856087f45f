/*
 * Lazily maps each element of source through transformer, calling it once per next(), while
 * hasNext only asks the source.
 */
package sequences

class TransformingSequence<T, R>(val source: Sequence<T>, val transformer: (T) -> R) : Sequence<R> {

    override fun iterator(): Iterator<R> = object : Iterator<R> {
        val iterator = source.iterator()

        override fun hasNext(): Boolean = iterator.hasNext()

        override fun next(): R = transformer(iterator.next())
    }
}
