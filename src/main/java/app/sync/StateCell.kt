/*
 * Holds one value that can be set or compared-and-set, and wakes the waiters in its slots whenever
 * the value changes. Both kinds of write go through updateState, which stores null as
 * Sentinels.NULL_VALUE so that a null expected argument means an unconditional write. The version
 * is even while idle and odd while one thread notifies. Other writers only bump it and leave, and
 * the notifying thread repeats its pass until nothing changed during it.
 */
package app.sync

import kotlin.coroutines.Continuation as WaiterContinuation

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

import owners.SlotOwner

import app.notification.AppPrefs
import sentinel.Sentinels
import result.ResultStates

class StateCell<T>(initial: Any?) : SlotOwner(3), CasValue<T> {

    companion object {
        val stateUpdater = AtomicReferenceFieldUpdater.newUpdater(
            StateCell::class.java,
            Any::class.java,
            "_state"
        )
    }

    @Volatile
    private var _state: Any? = initial

    /**
     * Guarded by the cell's monitor. Starting from 0, a write sets 1 and notifies. A concurrent
     * write sees 1, sets 3 and returns. The notifier then finds 3, not 1, and runs another pass;
     * next it finds 3 unchanged and stores 4.
     */
    var version = 0

    override var value: T
        get() {
            val stored = stateUpdater.get(this)
            // Maps the sentinel back to null.
            return (if (stored === Sentinels.NULL_VALUE) null else stored) as T
        }
        set(value) {
            val sentinel = Sentinels.NULL_VALUE
            val next = value ?: sentinel
            updateState(null, next)
        }

    override fun compareAndSet(expect: T, update: T): Boolean {
        val sentinel = Sentinels.NULL_VALUE
        val expected = expect ?: sentinel
        val next = update ?: sentinel
        return updateState(expected, next)
    }

    /**
     * Fails only when expected is given and is not equal to the current state; writing a value
     * equal to the current one returns true without notifying anyone.
     */
    fun updateState(expected: Any?, next: Any?): Boolean {
        var startVersion: Int
        var slots: Array<WaiterNode?>?
        synchronized(this) {
            val current = stateUpdater.get(this)
            if (expected != null && current != expected) return false
            if (current == next) return true
            stateUpdater.set(this, next)
            val v = version
            // Adding 2 keeps the version odd but changed, so the thread already notifying runs
            // another pass that delivers this value.
            if (v and 1 != 0) {
                version = v + 2
                return true
            }
            startVersion = v + 1
            version = startVersion
            // The slot array is taken under the lock but walked outside it, so continuations
            // resume without holding the monitor.
            slots = this.slots as Array<WaiterNode?>?
        }

        while (true) {
            // Notify each waiter: idle slots become pending, suspended ones are resumed.
            slots?.let {
                for (slot in it) {
                    if (slot == null) continue

                    while (true) {
                        // A null state means no waiter.
                        val state = WaiterNode.stateUpdater.get(slot) ?: break

                        if (state === AppPrefs.PENDING) break

                        // An idle waiter is marked PENDING so it will notice the change without
                        // suspending; if its state changes meanwhile, the outer loop reads it
                        // again.
                        if (state === AppPrefs.NONE) {
                            var success: Boolean
                            while (true) {
                                success = WaiterNode.stateUpdater.compareAndSet(
                                    slot,
                                    state,
                                    AppPrefs.PENDING
                                )
                                if (success) {
                                    success = true
                                    break
                                }
                                if (WaiterNode.stateUpdater.get(slot) !== state) {
                                    success = false
                                    break
                                }
                            }
                            if (success) break else continue
                        }

                        // Any other state is a suspended continuation; swapping it for NONE first
                        // ensures only one notifier resumes it.
                        var resumed: Boolean
                        while (true) {
                            if (WaiterNode.stateUpdater.compareAndSet(
                                    slot,
                                    state,
                                    AppPrefs.NONE
                                )
                            ) {
                                resumed = true
                                break
                            }
                            if (WaiterNode.stateUpdater.get(slot) !== state) {
                                resumed = false
                                break
                            }
                        }
                        if (!resumed) continue

                        val cont = state as WaiterContinuation<Unit>

                        cont.resumeWith(ResultStates.UNIT)
                        break
                    }
                }
            }

            // With no new write, the version returns to even and the call ends; otherwise the pass
            // repeats with fresh slots.
            synchronized(this) {
                val now = version
                if (now == startVersion) {
                    version = now + 1
                    return true
                }
                slots = this.slots as Array<WaiterNode?>?
                startVersion = now
            }
        }
    }
}
