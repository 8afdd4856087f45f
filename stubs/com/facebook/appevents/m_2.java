// Stand-in for the Facebook SDK's app events logger (analytics, not used here; minified name m_2): the executor its steps run on.
package com.facebook.appevents;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class m_2 {
    static Executor executor;

    /** How events are flushed (a_2.b()). */
    static k_2 flushBehavior = k_2.AUTO;

    public m_2(android.content.Context context, String applicationId) {
    }

    /** Logs an event with its parameters (minified names d and f): accepted and dropped. */
    public void d(android.os.Bundle parameters, String eventName) {
    }

    public void f(String eventName, android.os.Bundle parameters) {
    }

    public static Executor b() {
        return executor;
    }

    public static final class a_2 {
        public static k_2 b() {
            return flushBehavior;
        }

        /** Creates the executor on first use. */
        public static synchronized void d() {
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor();
            }
        }
    }
}
