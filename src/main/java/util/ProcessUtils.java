package util;

import logging.Logger2;

/**
 * The name of the running process, read once and cached by the application.
 */
public final class ProcessUtils {
    public static final Logger2 logger = new Logger2("ProcessUtils");
    public static volatile String processName;

    private ProcessUtils() {
    }
}
