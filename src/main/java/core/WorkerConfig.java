package core;

import logging.Logger2;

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
