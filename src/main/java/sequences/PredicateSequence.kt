/*
 * Yields elements of source from the start for as long as predicate holds, and stops at the first
 * element that fails it, like takeWhile. The iterator looks one element ahead on demand: hasNext
 * and next call computeNext only when no result is pending, and next resets the state so the
 * following call fetches again. For source 1, 2, 5, 3 with predicate x < 4, it yields 1 and 2; 5
 * is pulled from the source and discarded, and 3 is never read.
 */
package sequences

class PredicateSequence<T>(val source: Sequence<T>, val predicate: (T) -> Boolean) : Sequence<T> {
    
    override fun iterator(): Iterator<T> {
        return object : Iterator<T> {
            var nextItem: T? = null
            // -1: not yet computed, 0: finished, 1: nextItem is ready
            var state = -1
            val iterator = this@PredicateSequence.source.iterator()

            // Takes the next element only while the predicate holds; the first miss ends the sequence.
            fun computeNext() {
                if (iterator.hasNext()) {
                    val item = iterator.next()
                    if (this@PredicateSequence.predicate(item)) {
                        nextItem = item
                        state = 1
                        return
                    }
                }
                // This is reached both when the source is exhausted and when the predicate fails;
                // state 0 is final, because computeNext runs only from state -1.
                state = 0
            }

            override fun hasNext(): Boolean {
                if (state == -1) {
                    this.computeNext()
                }
                // Repeated hasNext calls do not advance the source, since state stays 1 until next
                // consumes the item.
                return state == 1
            }

            override fun next(): T {
                if (state == -1) {
                    this.computeNext()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                // Readiness is tracked by state, not by nextItem, so a null element that passes
                // the predicate is returned as is.
                val result = nextItem as T
                // Clearing nextItem drops this iterator's reference to the returned element.
                nextItem = null
                state = -1
                return result
            }
        }
    }
}
