package gc;

import java.util.concurrent.TimeUnit;

/**
 * Scheduler: decides on which thread stream work runs. a() creates a Worker that runs its tasks one
 * after another; b() runs one task directly.
 */
public abstract class h_2 {

    public abstract c_2 a();

    public ic.b b(Runnable run, long delay, TimeUnit unit) {
        final c_2 worker = a();
        worker.b(() -> {
            try {
                run.run();
            } finally {
                worker.dispose();
            }
        }, delay, unit);
        return worker;
    }

    /**
     * Runs scheduled tasks in the order they were given. Disposing it drops the tasks not yet run.
     */
    public abstract static class c_2 implements ic.b {
        public abstract ic.b b(Runnable run, long delay, TimeUnit unit);
    }
}
