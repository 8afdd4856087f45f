/*
 * Carries a type, a target and a payload and casts them per override, in the same way as
 * ActionWrapper, so the creator must match them to the callback that will fire. It handles a file
 * becoming ready, a bookmark menu click, fan-out of provider results, loading a job's events,
 * analytics listener events and activity creation. onFileReady fills the slave before running its
 * callback. onBookmarkAction either opens an edit dialog or deletes through the presenter. invoke
 * picks the forwarding method from type.
 */
package androidx.media3.exoplayer.analytics

import actionmenu.ActionMenu
import actionmenu.ActionMenuItem
import android.app.Activity
import androidx.media3.common.AudioAttributes
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.DecoderCounters
import com.applovin.exoplayer2.c.e_2
import com.applovin.impl.sdk.o_2
import com.applovin.mediation.MaxDebuggerAdUnitWaterfallsListActivity
import core.Loader
import files.FileProvider
import integrity.Master
import integrity.NativeIntegrity
import java.io.File
import jobs.PersistedJob
import bookmarkmodel.Bookmark
import ora.lib.securebrowser.ui.activity.WebBrowserBookmarkActivity
import bookmarkcontract.BookmarkPresenter
import providers.ProviderResult
import provider.ResultProvider
import common.TaskExecutor
import upload.JobUploader

// One object serves several callback interfaces; type picks the event forwarded in invoke.
class DelegatingCallback(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : ListenerSet.Event<Any>,
    Loader.Request.Callback,
    com.applovin.exoplayer2.l.p_2.a_2,
    com.applovin.impl.sdk.utils.b.a_2,
    FileProvider.Callback,
    TaskExecutor.WorkTask,
    ResultProvider.ProviderCallback,
    ActionMenu.OnActionClickListener {

    /**
     * Master and file are assigned before the callback runs, so the callback sees both. A null
     * callback leaves the two fields stored and does nothing more.
     */
    override fun onFileReady(file: File) {
        val slave = target as NativeIntegrity.Slave
        val master = payload as Master
        slave.master = master
        slave.file = file
        val runnable = slave.callback
        runnable?.run()
    }

    /**
     * Index 0 edits the bookmark and any other index deletes it by id. The method always returns
     * true, reporting the click as handled.
     */
    override fun onBookmarkAction(i: Int, item: ActionMenuItem): Boolean {
        val outer = (target as WebBrowserBookmarkActivity.BookmarkListCallback).`this$0`
        val bookmark = payload as Bookmark
        if (i == 0) {
            WebBrowserBookmarkActivity.EditBookmarkDialogFragment
                .newInstance(bookmark.id, bookmark.title, bookmark.url)
                .showSafely(outer, "EditBookmarkDialogFragment")
        } else {
            val id = bookmark.id
            val presenter = outer.getPresenter() as BookmarkPresenter
            presenter.deleteBookmark(id)
        }
        return true
    }

    /**
     * The target receives the event before the payload does, and an exception from the first
     * callback stops the second.
     */
    override fun forwardEvent(event: ProviderResult) {
        val cb1 = target as ResultProvider.ProviderCallback
        val cb2 = payload as ResultProvider.ProviderCallback
        cb1.forwardEvent(event)
        cb2.forwardEvent(event)
    }

    /**
     * Pairs the same JobUploader and PersistedJob as ActionWrapper.execute, but loads the events
     * instead of only checking for them.
     */
    override fun execute(): Any? {
        val uploader = target as JobUploader
        val jobInfo = payload as PersistedJob
        return uploader.eventStore.loadEvents(jobInfo)
    }

    /**
     * Routing: 0 goes to h, 1 to U, 2 to d0, 4 to o and 5 to E. Any other value, such as 3, 6 or a
     * negative, goes to j0.
     */
    override fun invoke(listener: Any) {
        if (type != 0) {
            if (type == 1) {
                DefaultAnalyticsCollector.U(
                    target as AnalyticsListener.EventTime,
                    payload as DecoderCounters?,
                    listener as AnalyticsListener
                )
                return
            }
            if (type == 2) {
                DefaultAnalyticsCollector.d0(
                    target as AnalyticsListener.EventTime,
                    payload as AudioAttributes?,
                    listener as AnalyticsListener
                )
                return
            }
            if (type != 4) {
                if (type == 5) {
                    com.applovin.exoplayer2.a.a_2.E(
                        target as com.applovin.exoplayer2.a.b.a_2, payload as String?, listener
                                as com.applovin.exoplayer2.a.b
                    )
                    return
                } else {
                    com.applovin.exoplayer2.a.a_2.j0(
                        target as com.applovin.exoplayer2.a.b.a_2, payload as e_2?, listener
                                as com.applovin.exoplayer2.a.b
                    )
                    return
                }
            }
            // Reached only when type is 4.
            com.applovin.exoplayer2.a.a_2.o(
                target as com.applovin.exoplayer2.a.b.a_2, payload as Exception?, listener
                        as com.applovin.exoplayer2.a.b
            )
            return
        } else {
            DefaultAnalyticsCollector.h(
                target as AnalyticsListener.EventTime,
                payload as Exception?,
                listener as AnalyticsListener
            )
        }
    }

    /**
     * The activity is cast to the waterfall list activity type, so creation of any other activity
     * throws ClassCastException.
     */
    override fun onActivityCreated(activity: Activity) {
        com.applovin.impl.mediation.debugger.ui.a.d_2.d(
            target as com.applovin.impl.mediation.debugger.b.a.a_2,
            payload as o_2,
            activity as MaxDebuggerAdUnitWaterfallsListActivity
        )
    }
}
