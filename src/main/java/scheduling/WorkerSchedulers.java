package scheduling;

import gc.h_2;

/**
 * The schedulers background loads run on.
 */
public final class WorkerSchedulers {
    /**
     * Threads for loads that wait on I/O or system services.
     */
    public static final h_2 IO = yc.Schedulers.io;

    private WorkerSchedulers() {
    }
}
