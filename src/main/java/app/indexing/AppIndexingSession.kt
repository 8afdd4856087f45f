/*
 * Holds process-wide indexing state in static fields that DispatchRunnable reads and writes: an
 * enabled flag, a pending flag, an optional callback and a lazily created random session id. When
 * a server response turns indexing off, sessionId is cleared, so the next getOrCreateSessionId
 * call creates a new id.
 */
package app.indexing

import android.hardware.SensorManager
import androidx.annotation.RestrictTo
import crashguard.ExceptionReporter
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
object AppIndexingSession {
    @JvmField
    val firstRun: AtomicBoolean = AtomicBoolean(true)
    @JvmField
    val indexingEnabled: AtomicBoolean = AtomicBoolean(false)
    /**
     * Volatile so that a write from the thread running the request is seen by other threads; it is
     * reset to false only after a response has been handled.
     */
    @Volatile
    @JvmField
    var indexingPending: Boolean = false
    @JvmField
    var pendingCallback: IndexingCallback? = null
    @JvmField
    var sensorManager: SensorManager? = null
    @JvmField
    var sessionId: String? = null
    @JvmField
    val sensorListener: IndexingSensorListener = IndexingSensorListener()

    /**
     * Returns the current session id, creating a random one on first use.
     */
    @JvmStatic
    fun getOrCreateSessionId(): String? {
        // While the reporter flags this class as crashing, null is returned and sessionId is left
        // untouched.
        if (ExceptionReporter.isCrashing(AppIndexingSession::class.java)) {
            return null
        }
        try {
            if (sessionId == null) {
                sessionId = UUID.randomUUID().toString()
            }
            // The id is non-null here because it was set just above if it was missing; any
            // throwable is reported and turned into a null result.
            return sessionId as String
        } catch (th: Throwable) {
            ExceptionReporter.handleThrowable(AppIndexingSession::class.java, th)
            return null
        }
    }
}
