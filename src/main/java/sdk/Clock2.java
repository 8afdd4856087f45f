package sdk;

import android.os.AsyncTask;
import java.util.concurrent.Executor;

/**
 * The wall clock and the shared background executor, with two feature switches that are set
 * when their features are turned on.
 */
public class Clock2 {

    public static final Clock2 INSTANCE = new Clock2();

    public static volatile boolean firstFeatureEnabled;
    public static volatile boolean secondFeatureEnabled;

    public long getTime() {
        return System.currentTimeMillis();
    }

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
