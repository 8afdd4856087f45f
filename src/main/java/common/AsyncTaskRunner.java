package common;

import android.os.AsyncTask;

/**
 * Starts an AsyncTask on the shared thread pool, so that several tasks run at once.
 */
public final class AsyncTaskRunner {
    private AsyncTaskRunner() {
    }

    @SafeVarargs
    public static <Params> void execute(AsyncTask<Params, ?, ?> task, Params... params) {
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
    }
}
