package owners

/**
 * Base of a cell that keeps one slot per waiting reader; subclasses read [slots] under their lock.
 */
abstract class SlotOwner(@JvmField val slotKind: Int) {
    /** The readers' slots; null until the first reader takes one. */
    @JvmField
    protected var slots: Array<Any?>? = null
}
