/*
 * Runs Runnables on an Android Handler's thread after a delay, as an Rx-style scheduler. Direct
 * scheduling posts a HandlerTask straight to the Handler. A worker instead sends each task as a
 * Message whose obj is the worker, so one dispose() call drops all of that worker's pending tasks.
 * Each HandlerTask can cancel itself by removing its own callbacks, and it sends any throwable to
 * RxJavaPlugins.onError.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Message;

import gc.h_2;

import java.util.concurrent.TimeUnit;

public final class HandlerScheduler extends h_2 {

    public final Handler handler;

    public HandlerScheduler(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final h_2.c_2 a() {
        return new HandlerWorker(handler);
    }

    @Override
    public final ic.b b(Runnable run, long delay, TimeUnit unit) {
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        HandlerTask scheduled = new HandlerTask(handler, run);
        // toMillis truncates finer units, so a delay of 500 microseconds becomes 0 ms and the task
        // runs on the next pass of the looper.
        handler.postDelayed(scheduled, unit.toMillis(delay));
        return scheduled;
    }

    public static final class HandlerWorker extends h_2.c_2 {

        public final Handler handler;
        /**
         * The field is volatile so that a dispose() from another thread is seen by later schedule
         * calls at once.
         */
        public volatile boolean disposed;

        public HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public final ic.b b(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            if (disposed) {
                // After disposal nothing is posted, and the constant lc.c_2.INSTANCE is returned
                // in place of a task.
                return lc.c_2.INSTANCE;
            }

            HandlerTask scheduled = new HandlerTask(handler, run);

            // Obtaining the message with a Runnable makes the Handler run scheduled as the
            // message's callback.
            Message message = Message.obtain(handler, scheduled);
            message.obj = this; // Used as token for batch disposal of this worker's tasks.

            handler.sendMessageDelayed(message, unit.toMillis(delay));

            // Re-check disposed state for removing in case we were racing a call to dispose().
            if (disposed) {
                handler.removeCallbacks(scheduled);
                return lc.c_2.INSTANCE;
            }

            return scheduled;
        }

        @Override
        public final void dispose() {
            disposed = true;
            // This removes only callbacks and messages whose obj is this worker, so direct tasks
            // and other workers' tasks on the same Handler are left alone.
            handler.removeCallbacksAndMessages(this /* token */);
        }
    }

    public static final class HandlerTask implements Runnable, ic.b {
        public final Handler handler;
        public final Runnable task;

        public HandlerTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }

        @Override
        public final void run() {
            // Throwables go to RxJavaPlugins.onError instead of propagating into the looper.
            try {
                task.run();
            } catch (Throwable ex) {
                plugins.RxJavaPlugins.onError(ex);
            }
        }

        @Override
        public final void dispose() {
            // Removing by Runnable drops every pending post of this task on the Handler; if the
            // task has already run, nothing happens.
            handler.removeCallbacks(this);
        }
    }
}
