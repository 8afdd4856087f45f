package sequences

/**
 * Maps each element of [source] with [transformer] and yields the elements of every result in
 * turn, read through [iterator]; empty results are skipped.
 */
class FlatteningSequence<T, R, E>(
    val source: Sequence<T>,
    val transformer: (T) -> R,
    val iterator: (R) -> Iterator<E>
) : Sequence<E> {

    override fun iterator(): Iterator<E> = object : Iterator<E> {
        val sourceIterator = source.iterator()
        var itemIterator: Iterator<E>? = null

        fun ensureItemIterator(): Boolean {
            while (itemIterator?.hasNext() != true) {
                if (!sourceIterator.hasNext()) return false
                itemIterator = iterator(transformer(sourceIterator.next()))
            }
            return true
        }

        override fun hasNext(): Boolean = ensureItemIterator()

        override fun next(): E {
            if (!ensureItemIterator()) throw NoSuchElementException()
            return itemIterator!!.next()
        }
    }
}
