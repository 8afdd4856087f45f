/*
 * Bundles a target and a payload so that one object can serve as a listener event, future
 * resolver, SDK init hook, work task, store function or task continuation. Each override casts
 * target and payload to the types it needs, so the creator must pair them with the interface that
 * will be called, or a ClassCastException follows. initSdk checks a flag on the target and a user
 * setting, then schedules one DispatchRunnable. apply and execute query the event store for a job,
 * invoke forwards events by type, and then records the outcome of a fetch task.
 */
package androidx.media3.exoplayer.analytics

import android.database.sqlite.SQLiteDatabase
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import async.PendingResult
import com.applovin.exoplayer2.ac_2
import com.applovin.exoplayer2.am_2
import com.facebook.internal.o_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import configfetch.ThrottledFetchException
import indexing.ActivationTracker
import app.indexing.AppIndexingSession
import app.indexing.DispatchRunnable
import java.util.Date
import jobs.PersistedJob
import persistence.SQLiteEventStore
import crashguard.ExceptionReporter
import common.TaskExecutor
import sdk.Clock2
import sdk.UserSettings
import upload.JobUploader

// One object serves several callback interfaces; type picks the event forwarded in invoke.
class ActionWrapper(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : ListenerSet.Event<Any>,
    CallbackToFutureAdapter.Resolver<Any?>,
    com.applovin.exoplayer2.l.p_2.a_2,
    ActivationTracker.Listener,
    TaskExecutor.WorkTask,
    SQLiteEventStore.StoreFunction,
    Continuation<Any?, Any?> {

    /**
     * Each stage runs only if ExceptionReporter has not disabled its class, and any Throwable is
     * reported under that class instead of propagating, so a failure here never reaches the
     * caller.
     */
    override fun initSdk() {
        val d1 = target as o_2?
        val d2 = payload as String?
        if (!ExceptionReporter.isDisabled(AppIndexingSession::class.java)) {
            try {
                // A null target counts as false, so nothing is dispatched.
                val signal1 = d1 != null && d1.h
                val signal3: Boolean
                if (!ExceptionReporter.isDisabled(UserSettings::class.java)) {
                    // A failure while reading the setting is reported and treated as false, which
                    // keeps indexing off.
                    signal3 = try {
                        UserSettings.instance.ensureInitialized()
                        UserSettings.setting.getValue()
                    } catch (error: Throwable) {
                        ExceptionReporter.report(UserSettings::class.java, error)
                        false
                    }
                } else {
                    signal3 = false
                }

                if (signal1 && signal3) {
                    val session = AppIndexingSession
                    if (!ExceptionReporter.isDisabled(session)) {
                        try {
                            // Start indexing only once per process.
                            if (!AppIndexingSession.indexingPending) {
                                // The flag is set before scheduling, so later calls skip even
                                // while the runnable is still queued.
                                AppIndexingSession.indexingPending = true
                                Clock2.getExecutor().execute(DispatchRunnable(d2, 0))
                            }
                        } catch (error: Throwable) {
                            ExceptionReporter.report(session, error)
                        }
                    }
                }
            } catch (error: Throwable) {
                ExceptionReporter.report(AppIndexingSession::class.java, error)
            }
        }
    }

    /**
     * Returns false when the job has no context id; otherwise returns whatever applyToCursor
     * yields for the probe query, cast to Boolean.
     */
    override fun apply(database: Any?): Any? {
        val eventStore = this.target as SQLiteEventStore
        val jobInfo = this.payload as PersistedJob
        val contextId: Long? =
            SQLiteEventStore.findContextId(database as SQLiteDatabase?, jobInfo)
        if (contextId == null) {
            return false
        }
        // Only existence matters, so LIMIT 1 stops the query at the first matching row.
        val keyVal2 = ("SELECT 1 FROM events WHERE context_id = ? LIMIT 1")
        val named: MutableList<String> = ArrayList<String>()
        // The id is passed as a bind argument string, not spliced into the SQL.
        named.add(contextId.toString())
        return SQLiteEventStore.applyToCursor(
            eventStore.getDatabase().rawQuery(keyVal2, named.toTypedArray()),
            androidx.constraintlayout.core.state.c_2(13)
        ) as Boolean?
    }

    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(target as PendingResult, payload, completer)
    }

    override fun execute(): Any? {
        val uploader = target as JobUploader
        val jobInfo = payload as PersistedJob
        return uploader.eventStore.hasEvents(jobInfo)
    }

    /**
     * Routing: 0 goes to b0, 2 to K, 3 to V and 4 to k. Every other value, such as 1, 5 or a
     * negative, falls through to v.
     */
    override fun invoke(listener: Any) {
        if (type == 0) {
            DefaultAnalyticsCollector.b0(
                target as AnalyticsListener.EventTime,
                payload as CueGroup?,
                listener as AnalyticsListener
            )
            return
        } else if (type == 2) {
            com.applovin.exoplayer2.a.a_2.K(
                target as com.applovin.exoplayer2.a.b.a_2, payload as Exception?,
                listener
                        as com.applovin.exoplayer2.a.b
            )
            return
        } else if (type == 3) {
            com.applovin.exoplayer2.a.a_2.V(
                target as com.applovin.exoplayer2.a.b.a_2, payload as ac_2?,
                listener
                        as com.applovin.exoplayer2.a.b
            )
            return
        } else if (type != 4) {
            com.applovin.exoplayer2.a.a_2.v(
                target as com.applovin.exoplayer2.a.b.a_2,
                payload as com.applovin.exoplayer2.m.o_2?,
                listener as com.applovin.exoplayer2.a.b
            )
            return
        } else {
            com.applovin.exoplayer2.a.a_2.k(
                target as com.applovin.exoplayer2.a.b.a_2, payload as am_2?,
                listener
                        as com.applovin.exoplayer2.a.b
            )
            return
        }
    }

    /**
     * On success it stores status -1 and the payload Date's millis as the last fetch time. A
     * ThrottledFetchException stores 2, and any other exception stores 1. A failed task whose
     * exception is null writes nothing.
     */
    override fun then(task: Task<Any?>): Any? {
        val fetchHandler = this.target as com.google.firebase.remoteconfig.internal.b
        val date = this.payload as Date
        if (task.isSuccessful) {
            val metadata: com.google.firebase.remoteconfig.internal.c_2 = fetchHandler.h
            // Writes are serialized on metadata.b, so concurrent continuations cannot interleave
            // their edits.
            synchronized(metadata.b) {
                metadata.a.edit().putInt("last_fetch_status", -1)
                    .putLong("last_fetch_time_in_millis", date.time)
                    .apply()
            }
        } else {
            val exc: Exception? = task.exception
            if (exc != null) {
                if (exc is ThrottledFetchException) {
                    val metadata: com.google.firebase.remoteconfig.internal.c_2 = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 2).apply()
                    }
                } else {
                    val metadata: com.google.firebase.remoteconfig.internal.c_2 = fetchHandler.h
                    synchronized(metadata.b) {
                        metadata.a.edit().putInt("last_fetch_status", 1).apply()
                    }
                }
            }
        }
        // The task is returned unchanged, so the next continuation sees the same result or
        // failure.
        return task
    }
}
