package yc;

import java.util.ArrayDeque;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import gc.h_2;

/**
 * Shared background schedulers: computation (a pool sized to the CPUs), io (a growing pool for
 * blocking work) and single (one thread).
 */
public final class Schedulers {
    public static final h_2 computation = new ExecutorScheduler(Executors.newScheduledThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()), r -> newThread(r, "computation")));
    public static final h_2 io = new ExecutorScheduler(Executors.newScheduledThreadPool(4, r -> newThread(r, "io")));
    public static final h_2 single = new ExecutorScheduler(Executors.newSingleThreadScheduledExecutor(r -> newThread(r, "single")));

    private Schedulers() {
    }

    private static Thread newThread(Runnable r, String name) {
        Thread thread = new Thread(r, "Rx-" + name);
        thread.setDaemon(true);
        return thread;
    }

    /**
     * Runs work on an executor. Each worker keeps its own queue, so its tasks never overlap.
     */
    public static final class ExecutorScheduler extends h_2 {
        public final ScheduledExecutorService executor;

        public ExecutorScheduler(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public final h_2.c_2 a() {
            return new SerialWorker(executor);
        }
    }

    public static final class SerialWorker extends h_2.c_2 {
        public final ScheduledExecutorService executor;
        public final ArrayDeque<Runnable> queue = new ArrayDeque<>();
        public boolean draining;
        public volatile boolean disposed;

        public SerialWorker(ScheduledExecutorService executor) {
            this.executor = executor;
        }

        @Override
        public final ic.b b(Runnable run, long delay, TimeUnit unit) {
            if (disposed) {
                return lc.c_2.INSTANCE;
            }
            if (delay > 0) {
                ScheduledFuture<?> future = executor.schedule(() -> enqueue(run), delay, unit);
                return () -> future.cancel(false);
            }
            enqueue(run);
            return lc.c_2.INSTANCE;
        }

        private void enqueue(Runnable run) {
            synchronized (this) {
                if (disposed) {
                    return;
                }
                queue.add(run);
                if (draining) {
                    return;
                }
                draining = true;
            }
            executor.execute(this::drain);
        }

        private void drain() {
            while (true) {
                Runnable next;
                synchronized (this) {
                    next = disposed ? null : queue.poll();
                    if (next == null) {
                        draining = false;
                        return;
                    }
                }
                try {
                    next.run();
                } catch (Throwable error) {
                    plugins.RxJavaPlugins.onError(error);
                }
            }
        }

        @Override
        public final void dispose() {
            synchronized (this) {
                disposed = true;
                queue.clear();
            }
        }
    }
}
