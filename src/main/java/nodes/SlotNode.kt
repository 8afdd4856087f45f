package nodes

/**
 * Base of one waiting reader's slot in an owners.SlotOwner.
 */
abstract class SlotNode
