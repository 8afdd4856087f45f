package core;

import android.content.Context;
import android.database.Cursor;
import logging.Logger2;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import jobs.PersistedJob;
import solrizo.PackageNameDao;

/**
 * Process-wide configuration of the background workers; its callback is set once at startup.
 */
public final class WorkerConfig {
    public static final Logger2 logger = new Logger2("WorkerConfig");
    private static volatile WorkerConfig instance;

    /**
     * Set once by the application; a second initialisation keeps the first callback.
     */
    public Object callback;

    /** The package-name cache this instance reads labels from; null for the process-wide instance. */
    private final PackageNameDao packageNames;

    private WorkerConfig() {
        this.packageNames = null;
    }

    /** An instance that resolves app labels from the package-name cache. */
    public WorkerConfig(Context context) {
        this.packageNames = new PackageNameDao(context);
    }

    /** The app name cached for the package ("package_to_name"), or null when none is cached. */
    public String getLabel(String packageName) {
        if (packageNames == null || packageName == null) {
            return null;
        }
        Cursor cursor = packageNames.dbHelper.getReadableDatabase().query("package_to_name",
                new String[]{"app_name"}, "package_name=?", new String[]{packageName}, null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The next attempt number of each job scheduled again. */
    public final Map<PersistedJob, Integer> scheduledAttempts = new ConcurrentHashMap<>();

    /** Schedules the job to run again as attempt {@code attempt}. */
    public void schedule(PersistedJob job, int attempt) {
        scheduledAttempts.put(job, attempt);
        logger.debug("Scheduled " + job + ", attempt " + attempt);
    }

    public static WorkerConfig getInstance() {
        if (instance == null) {
            synchronized (WorkerConfig.class) {
                if (instance == null) {
                    instance = new WorkerConfig();
                }
            }
        }
        return instance;
    }
}
