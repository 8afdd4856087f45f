/*
 * Turns the rows of a stored-events cursor into StoredEvent objects appended to a list the caller
 * supplies. As a listener event, it instead forwards a load event to one of two callbacks chosen
 * by kind. The mapper reads fixed column positions, so the query behind the cursor must select its
 * columns in that order. It returns null and reports results only through the list.
 */
package androidx.media3.exoplayer.analytics;

import android.database.Cursor;

import androidx.constraintlayout.core.state.e_2;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.h.ad_2;

import events.PersistedEvent;
import events.PersistedJob;
import events.PersistedPayload;

import format.PayloadFormat;

import java.util.HashMap;
import java.util.List;

import storage.LocalEventStore;
import storage.StoredEvent;

public final class e0_2 implements ListenerSet.Event, com.applovin.exoplayer2.l.p_2.a_2,
        LocalEventStore.CursorMapper {

    // Selects which listener type invoke() dispatches to.
    public final int c;
    public final Object d;
    public final Object e;
    public final Object f;

    public e0_2(Object owner, Object list, Object session, int kind) {
        c = kind;
        d = owner;
        e = list;
        f = session;
    }

    @Override
    public final Object apply(Object obj) {
        LocalEventStore store = (LocalEventStore) d;
        List list = (List) this.e;
        PersistedJob session = (PersistedJob) this.f;
        Cursor cursor = (Cursor) obj;
        // Each row becomes one StoredEvent tagged with the same session job. The columns are read
        // as 0 id, 1 name, 2 timestamp, 3 uptime, 4 format name, 5 inline bytes, 6 code and 7
        // inline flag.
        while (cursor.moveToNext()) {
            long eventId = cursor.getLong(0);
            // Any non-zero int in column 7 marks the payload as stored inline in the row.
            boolean inline = (cursor.getInt(7) != 0);
            PersistedEvent.Builder builder = new PersistedEvent.Builder();
            builder.extras = new HashMap<>();
            builder.setName(cursor.getString(1));
            builder.timestampMs = cursor.getLong(2);
            builder.uptimeMs = cursor.getLong(3);
            if (inline) {
                // A null format name falls back to LocalEventStore.DEFAULT_FORMAT, in both
                // branches.
                String formatName = cursor.getString(4);
                builder.setPayload(new PersistedPayload(
                        formatName == null ? LocalEventStore.DEFAULT_FORMAT : new PayloadFormat(formatName),
                        cursor.getBlob(5)));
            } else {
                // Payloads that are not inline are read from the event_payloads table.
                String formatName = cursor.getString(4);
                // This runs one extra query per non-inline row. Its rows are ordered by
                // sequence_num and handed to the e_2(18) mapper, whose result is cast to byte[].
                builder.setPayload(new PersistedPayload(
                        formatName == null ? LocalEventStore.DEFAULT_FORMAT : new PayloadFormat(formatName),
                        (byte[]) LocalEventStore.withCursor(store.getDatabase()
                                .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                                        new String[]{String.valueOf(eventId)}, null, null, "sequence_num"),
                                new e_2(18))));
            }
            // The code is set only when column 6 is non-null; otherwise the builder keeps its
            // default.
            if (!cursor.isNull(6)) {
                builder.code = cursor.getInt(6);
            }
            PersistedEvent event = builder.build();
            list.add(new StoredEvent(eventId, session, event));
        }
        return null;
    }

    @Override
    public final void invoke(Object obj) {
        // Kind 0 forwards to DefaultAnalyticsCollector.k0, and any other kind goes to a_2.N.
        switch (c) {
            case 0:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) d, (LoadEventInfo) e,
                        (MediaLoadData) f, (AnalyticsListener) obj);
                return;
            default:
                a_2.N((com.applovin.exoplayer2.a.b.a_2) d, (ad_2) e,
                        (com.applovin.exoplayer2.j.h_2) f, (com.applovin.exoplayer2.a.b) obj);
                return;
        }
    }
}
