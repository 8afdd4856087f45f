package startup;

import android.content.Context;
import logging.Logger2;

/**
 * The app's named component registry set up at start. The default instance is called
 * "[DEFAULT]"; it is created once and stays active for the life of the process.
 */
public final class SafeInitializer {

    public static final String DEFAULT_NAME = "[DEFAULT]";
    private static final Logger2 LOG = new Logger2("SafeInitializer");
    private static volatile SafeInitializer defaultInstance;

    public final String name;
    public final Context context;
    private volatile boolean deleted;

    private SafeInitializer(Context context, String name) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.name = name;
    }

    /** Creates the default instance on first call; later calls return it. */
    public static SafeInitializer initialize(Context context) {
        if (defaultInstance == null) {
            synchronized (SafeInitializer.class) {
                if (defaultInstance == null) {
                    defaultInstance = new SafeInitializer(context, DEFAULT_NAME);
                    LOG.debug("Default instance initialized");
                }
            }
        }
        return defaultInstance;
    }

    public void ensureActive() {
        if (deleted) {
            throw new IllegalStateException("SafeInitializer " + name + " was deleted");
        }
    }

    /** Whether data collection is on by default (minified step h): off, no analytics backend runs. */
    public boolean h() {
        return false;
    }

    /** Prefix of the keys this instance stores under: its name and package. */
    public String getKeyPrefix() {
        return name + "+" + context.getPackageName();
    }
}
