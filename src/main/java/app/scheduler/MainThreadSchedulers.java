/*
 * Holds one process-wide HandlerScheduler bound to the main Looper. The holder class builds it
 * when first loaded, and the static block copies it in, rethrowing any failure through vc.b.a.
 * mainThread() returns that same instance on each call.
 */
package app.scheduler;

import android.os.Handler;
import android.os.Looper;

public final class MainThreadSchedulers {

    public static final HandlerScheduler MAIN_THREAD;

    static {
        try {
            HandlerScheduler task = MainThreadHolder.MAIN_THREAD;
            if (task == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            MAIN_THREAD = task;
        } catch (Throwable ex) {
            throw vc.b.a(ex);
        }
    }

    public static HandlerScheduler mainThread() {
        HandlerScheduler scheduler = MAIN_THREAD;
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        return scheduler;
    }

    public static final class MainThreadHolder {
        /**
         * Class initialization runs once, so every caller shares this one main-looper Handler.
         */
        public static final HandlerScheduler MAIN_THREAD = new HandlerScheduler(new Handler(Looper.getMainLooper()));
    }
}
