/*
 * Iterates over an array through a public index that next() advances, so hasNext() stays true
 * while index is below the array size.
 */
package kotlin.jvm.internal

class ArrayIterator<out T>(@JvmField val array: Array<out T>) : Iterator<T> {
    @JvmField
    var index = 0
    override fun hasNext() = index < array.size
    override fun next(): T {
        try {
            return array[index++]
        } catch (e: ArrayIndexOutOfBoundsException) {
            // Undoes the increment so that a failed next() leaves index at the array size.
            index--
            throw NoSuchElementException(e.message)
        }
    }
}
