/*
 * Counts down a shared CompletionCounter as asynchronous results arrive. Each result is recorded
 * in a BillingConfig and, if present, a ResultHolder, and the counter's onComplete runs once the
 * count reaches zero. putResult and complete cast the untyped fields to those types, so they need
 * an instance built with the counter constructor.
 */
package tasks

import billing.BillingConfig
import app.declarations.h_2
import concurrency.CompletionCounter
import results.ResultHolder

class TaskCallback {
    @JvmField
    var latch: Any? = null
    @JvmField
    var param: Any? = null
    @JvmField
    var request: Any? = null

    constructor()
    constructor(
        latch: CompletionCounter?,
        param: ResultHolder?,
        request: BillingConfig?
    ) {
        this.latch = latch
        this.param = param
        this.request = request
    }

    constructor(classifierDescriptor: h_2, arguments: List<*>, request: TaskCallback?) {
        this.latch = classifierDescriptor
        this.param = arguments
        this.request = request
    }

    fun putResult(key: String?, value: String, obj: Any) {
        (request as BillingConfig).extras.put(key, value)
        if (param != null) {
            (param as ResultHolder).values.put(key, obj)
        }
        // The decrement and check run under the counter's own lock, so callbacks sharing one
        // counter on different threads do not lose a count. The request and holder writes above
        // happen outside this lock.
        synchronized(latch as CompletionCounter) {
            val cnt: Int = (latch as CompletionCounter).remaining - 1
            (latch as CompletionCounter).remaining = cnt
            // With remaining at 2, two calls bring it to 0 and onComplete runs. A third call
            // reaches -1 and runs it again.
            if (cnt <= 0) {
                val latch: CompletionCounter = latch as CompletionCounter
                if (latch.onComplete != null) {
                    latch.onComplete!!.run()
                }
            }
        }
    }

    fun complete(result: String) {
        (request as BillingConfig).result = result
        synchronized(latch as CompletionCounter) {
            val cnt: Int = (latch as CompletionCounter).remaining - 1
            (latch as CompletionCounter).remaining = cnt
            if (cnt <= 0) {
                val latch: CompletionCounter = latch as CompletionCounter
                if (latch.onComplete != null) {
                    latch.onComplete!!.run()
                }
            }
        }
    }
}
