/*
 * Holds one shared Logger2, built once in a static initializer from this class's simple name.
 */
package app.logging;

import logging.Logger2;

public final class AppLogs {
    public static final Logger2 LOG;

    static {
        String simpleName = AppLogs.class.getSimpleName();
        LOG = new Logger2(simpleName);
    }
}
