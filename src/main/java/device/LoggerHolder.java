/*
 * Holds one shared logger tagged with this class's simple name.
 */
package device;

import logging.Logger2;

public final class LoggerHolder {
    public static final Logger2 logger = new Logger2(LoggerHolder.class.getSimpleName());
}
