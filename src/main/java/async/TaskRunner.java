/*
 * Holds one process-wide set of shared helpers: the application context, a Handler on the main
 * looper and a cached thread pool. getInstance creates it lazily with double-checked locking, and
 * the volatile field lets other threads see the fully built instance. The app argument matters
 * only on the first call; later calls return the existing instance whatever they pass.
 */
package async;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 任务执行器
 */
public final class TaskRunner {
    public final Context appContext;
    public final Handler mainHandler;
    public final ExecutorService executor;
    public static volatile TaskRunner instance;
    public boolean initialized = false;

    public TaskRunner(Application app) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        // A cached pool starts threads on demand and reuses idle ones.
        this.executor = Executors.newCachedThreadPool();
        this.appContext = app.getApplicationContext();
    }

    public static TaskRunner getInstance(Application app) {
        if (instance == null) {
            synchronized (TaskRunner.class) {
                if (instance == null) {
                    instance = new TaskRunner(app);
                }
            }
        }

        return instance;
    }
}
