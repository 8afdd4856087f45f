// Stand-in for Google Play Core in-app updates (play core, not served here): the listener queue of a task (minified name l_2): a() queues a listener.
package p5;

import java.util.ArrayList;
import java.util.List;

public final class l_2<ResultT> {
    private final List<g_2<ResultT>> queue = new ArrayList<>();

    public synchronized void a(g_2<ResultT> registration) {
        queue.add(registration);
    }

    /** Hands the completed task to every queued listener, once. */
    public void flush(n_2<ResultT> task) {
        List<g_2<ResultT>> pending;
        synchronized (this) {
            pending = new ArrayList<>(queue);
            queue.clear();
        }
        for (g_2<ResultT> registration : pending) {
            registration.a(task);
        }
    }
}
