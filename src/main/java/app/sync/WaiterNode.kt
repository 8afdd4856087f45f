/*
 * Waiter slot whose atomic _state StateCell reads and swaps among null, NONE, PENDING and a
 * continuation.
 */
package app.sync

import nodes.SlotNode

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

class WaiterNode : SlotNode() {
    companion object {
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WaiterNode::class.java,
            Any::class.java,
            "_state"
        )
    }

    @Volatile
    private var _state: Any? = null
}
