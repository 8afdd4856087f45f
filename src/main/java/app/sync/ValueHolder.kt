/*
 * Exposes a CasValue only through the read-only Slot type.
 */
package app.sync

class ValueHolder<T>(ref: CasValue<T>) : Slot<T> {
    val ref: Slot<T> = ref
}
