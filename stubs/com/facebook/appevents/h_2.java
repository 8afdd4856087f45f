// Stand-in for the Facebook SDK (analytics, not used here): the queue of logged events (minified name h_2). Events wait in memory per access token pair; a flush, at
// the event threshold or 15 s later, drops them, since nothing is sent to the SDK's servers here.
package com.facebook.appevents;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

public final class h_2 {
    /** Flush at once above this many events. */
    public static final int b = 100;
    public static final EventCollection c = new EventCollection();
    public static final ScheduledExecutorService d = Executors.newSingleThreadScheduledExecutor();
    /** The scheduled flush, if one is pending. */
    public static volatile ScheduledFuture<?> e;
    /** The scheduled flush. */
    public static final Runnable f = () -> {
        e = null;
        d(p_2.TIMER);
    };

    private h_2() {
    }

    /** Flushes the waiting events: they are dropped. */
    public static void d(p_2 reason) {
        synchronized (c) {
            c.sessions.clear();
        }
    }

    public static final class EventCollection {
        final Map<a_2, SessionEvents> sessions = new HashMap<>();

        public synchronized SessionEvents getSessionState(a_2 accessTokenAppId) {
            SessionEvents events = sessions.get(accessTokenAppId);
            if (events == null) {
                events = new SessionEvents();
                sessions.put(accessTokenAppId, events);
            }
            return events;
        }

        public synchronized int eventCount() {
            int count = 0;
            for (SessionEvents events : sessions.values()) {
                count += events.events.size();
            }
            return count;
        }
    }

    public static final class SessionEvents {
        final List<d_2> events = new ArrayList<>();

        /** Adds an event (minified name a). */
        public synchronized void a(d_2 event) {
            events.add(event);
        }
    }
}
