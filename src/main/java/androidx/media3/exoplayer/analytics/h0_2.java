/*
 * Bundles a type code and two untyped references so that one small object can act as a callback
 * for several unrelated interfaces. Each interface method casts the owner and payload to the types
 * it needs and forwards them to a static helper. Only invoke(Object) reads the type code to choose
 * among helpers. The creator must match the code and payload types to the method the object will
 * be handed to. A mismatch shows up as a ClassCastException only when the callback runs.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;

import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.c.e_2;
import com.applovin.exoplayer2.g.a_2;

import java.util.List;

import common.TaskExecutor;
import upload.ConfigStore;

public final class h0_2 implements ListenerSet.Event, DefaultTrackSelector.TrackInfo.Factory,
        com.applovin.exoplayer2.l.p_2.b, com.applovin.exoplayer2.l.p_2.a_2, TaskExecutor.WorkTask {
    /**
     * Chooses the helper in invoke(Object); create, execute and the two-argument invoke ignore it.
     */
    public final int type;
    public final Object owner;
    public final Object payload;

    public h0_2(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        // Passes the stored parameters and int array through unchanged, ahead of the per-renderer
        // arguments that the selector supplies.
        return DefaultTrackSelector.d((DefaultTrackSelector.Parameters) this.owner, (int[]) this.payload, rendererIndex, trackGroup, formatSupport);
    }

    @Override // sync.TaskExecutor.WorkTask
    public final Object execute() {
        ConfigStore configStore = (ConfigStore) this.owner;
        Iterable iterable = (Iterable) this.payload;
        // Hands the whole iterable to the owner's event store in one call, then returns null
        // because the task has no result.
        configStore.eventStore.recordEvents(iterable);
        return null;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int type = this.type;
        Object payload = this.payload;
        Object owner = this.owner;
        // Codes 0 to 2 go to media3 analytics helpers that take an EventTime. Codes 5 and 6 go to
        // com.applovin.exoplayer2 helpers. Every other code, 3 and 4 included, falls to the
        // default branch rather than being ignored.
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.v((AnalyticsListener.EventTime) owner, (Exception) payload, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.H((AnalyticsListener.EventTime) owner, (List) payload, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.C((AnalyticsListener.EventTime) owner, (MediaMetadata) payload, (AnalyticsListener) listener);
                return;
            case 5:
                com.applovin.exoplayer2.a.a_2.d0((com.applovin.exoplayer2.a.b.a_2) owner, (a_2) payload,
                        (com.applovin.exoplayer2.a.b) listener);
                return;
            case 6:
                com.applovin.exoplayer2.a.a_2.h0((com.applovin.exoplayer2.a.b.a_2) owner,
                        (com.applovin.exoplayer2.h.m_2) payload, (com.applovin.exoplayer2.a.b) listener);
                return;
            default:
                com.applovin.exoplayer2.a.a_2.s((com.applovin.exoplayer2.a.b.a_2) owner, (e_2) payload,
                        (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }

    @Override
    public final void invoke(Object listener, com.applovin.exoplayer2.l.m_2 flags) {
        // Ignores the type code and passes the listener set's flags along with the stored pair.
        com.applovin.exoplayer2.a.a_2.M((com.applovin.exoplayer2.a.a_2) this.owner, (an_2) this.payload,
                (com.applovin.exoplayer2.a.b) listener, flags);
    }
}
