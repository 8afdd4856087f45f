package sequences

/**
 * Yields the elements of [source] for which [predicate] answers [sendWhen]: true keeps matches
 * (filter), false keeps misses (filterNot). Elements are tested lazily, one per step.
 */
class FilteringSequence<T>(
    val source: Sequence<T>,
    val sendWhen: Boolean,
    val predicate: (T) -> Boolean
) : Sequence<T> {

    override fun iterator(): Iterator<T> = object : Iterator<T> {
        val iterator = source.iterator()
        // -1: not yet computed, 0: finished, 1: nextItem is ready
        var state = -1
        var nextItem: T? = null

        fun computeNext() {
            while (iterator.hasNext()) {
                val item = iterator.next()
                if (predicate(item) == sendWhen) {
                    nextItem = item
                    state = 1
                    return
                }
            }
            state = 0
        }

        override fun hasNext(): Boolean {
            if (state == -1) computeNext()
            return state == 1
        }

        override fun next(): T {
            if (state == -1) computeNext()
            if (state == 0) throw NoSuchElementException()
            val result = nextItem as T
            nextItem = null
            state = -1
            return result
        }
    }
}
