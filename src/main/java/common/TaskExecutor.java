package common;

import android.os.AsyncTask;

/**
 * Runs the app's background tasks. {@link #execute} starts an AsyncTask on the shared thread
 * pool. An instance is a guard: {@link #runGuarded} runs one piece of work at a time.
 */
public class TaskExecutor {

    private final Object lock = new Object();

    @SafeVarargs
    public static <Params> void execute(AsyncTask<Params, ?, ?> task, Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }

    /** Runs the work while holding this guard and returns its result. */
    public Object runGuarded(WorkTask task) {
        synchronized (lock) {
            return task.execute();
        }
    }

    /** A piece of work run under the guard. */
    public interface WorkTask {
        Object execute();
    }
}
