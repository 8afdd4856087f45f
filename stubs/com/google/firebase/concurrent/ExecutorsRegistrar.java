// Stand-in for Firebase's executors registrar (not served here): its shared scheduled executor (field c, created on first use).
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ExecutorsRegistrar {
    public static final Lazy c = new Lazy();

    private ExecutorsRegistrar() {
    }

    public static final class Lazy {
        private ScheduledExecutorService value;

        public synchronized ScheduledExecutorService get() {
            if (value == null) {
                value = Executors.newSingleThreadScheduledExecutor();
            }
            return value;
        }
    }
}
