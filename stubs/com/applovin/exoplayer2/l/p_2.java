// Stand-in for the AppLovin SDK's bundled player (an ad SDK not used here): its listener set (minified name p_2) with the event type a_2.
package com.applovin.exoplayer2.l;

public final class p_2 {
    /** Queues an event for the listeners of the set: each listener is given the event in turn. */
    public static void b(java.util.concurrent.CopyOnWriteArraySet listeners, int eventFlag, a_2 event) {
        for (Object listener : listeners) {
            event.invoke(listener);
        }
    }

    public interface b {
        void invoke(Object listener, m_2 flags);
    }

    public interface a_2 {
        void invoke(Object listener);
    }
}
