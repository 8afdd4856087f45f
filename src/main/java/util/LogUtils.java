package util;

import analytics.AnalyticsManager;
import java.util.HashMap;
import logging.Logger;

/**
 * Small helpers that build a log line or an analytics event from a message and one value.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String build(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static StringBuilder joinToBuilder(String prefix, Object value, String suffix) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }

    public static void debug(String message, Object value, Logger logger) {
        logger.debug(message + value);
    }

    public static void debugConcat(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void debugLog(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void log(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void logConcat(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void logJoined(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void logWithValue(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void logValue(String message, Object value, Logger logger) {
        debug(message, value, logger);
    }

    public static void logInfo(String message, Object value, Logger logger) {
        logger.info(message + value);
    }

    /** Sends {@code eventName} with the single parameter {@code key = value}. */
    public static void trackEvent(String key, String value, AnalyticsManager analyticsManager, String eventName) {
        HashMap<String, Object> params = new HashMap<>();
        params.put(key, value);
        analyticsManager.sendEvent(eventName, params);
    }

    public static void logEvent(String key, String value, AnalyticsManager analyticsManager, String eventName) {
        trackEvent(key, value, analyticsManager, eventName);
    }

    /** Name of a billing helper state, for log lines. */
    public static String stateName(int state) {
        switch (state) {
            case 1:
                return "Inited";
            case 2:
                return "SettingUp";
            case 3:
                return "SetupFailed";
            case 4:
                return "SetupSucceeded";
            case 5:
                return "Disposed";
            default:
                return "Unknown(" + state + ")";
        }
    }
}
