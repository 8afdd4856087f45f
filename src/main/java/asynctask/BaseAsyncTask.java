package asynctask;

import android.os.AsyncTask;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * An AsyncTask with named steps: the start hook runs on the main thread before the work, the
 * background step does the work, the finish hook gets its result on the main thread. A subclass
 * overrides the steps it needs (or the AsyncTask methods themselves).
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> {

    private static final AtomicInteger COUNTER = new AtomicInteger();

    /**
     * The task's name for logs and load callbacks: its class name.
     */
    public final String taskName = getClass().getSimpleName();

    /**
     * This run of the task for logs: its name and a running number.
     */
    public final String taskId = taskName + "-" + COUNTER.incrementAndGet();

    @Override
    protected void onPreExecute() {
        onTaskStart();
        onTaskPreExecute();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Result doInBackground(Params... params) {
        return runInBackground(params);
    }

    @Override
    protected void onPostExecute(Result result) {
        onTaskComplete(result);
        onTaskFinished(result);
        onTaskPostExecute(result);
    }

    protected void onTaskStart() {
    }

    protected void onTaskPreExecute() {
    }

    @SuppressWarnings("unchecked")
    protected Result runInBackground(Params... params) {
        return runTaskInBackground(params);
    }

    @SuppressWarnings("unchecked")
    protected Result runTaskInBackground(Params... params) {
        return null;
    }

    protected void onTaskComplete(Result result) {
    }

    protected void onTaskFinished(Result result) {
    }

    protected void onTaskPostExecute(Result result) {
    }
}
