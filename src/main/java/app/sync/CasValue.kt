/*
 * A value that can be read, written and updated by compare-and-set.
 */
package app.sync

interface CasValue<T> : Slot<T> {
    fun compareAndSet(expect: T, update: T): Boolean

    var value: T
}
