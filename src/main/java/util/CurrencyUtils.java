package util;

import common.SizeUtils;
import java.util.Locale;

/** Formats sizes, durations and plain values for display. */
public final class CurrencyUtils {

    private CurrencyUtils() {
    }

    public static String formatSize(long bytes) {
        return SizeUtils.formatSize(bytes);
    }

    public static String formatFileSize(long bytes) {
        return SizeUtils.formatSize(bytes);
    }

    public static String format(long bytes) {
        return SizeUtils.formatSize(bytes);
    }

    /** "m:ss", or "h:mm:ss" from one hour on. */
    public static String formatDuration(long seconds) {
        long s = Math.max(seconds, 0);
        long hours = s / 3600;
        long minutes = (s % 3600) / 60;
        long secs = s % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.getDefault(), "%d:%02d", minutes, secs);
    }

    public static String formatTime(long seconds) {
        return formatDuration(seconds);
    }

    public static String valueOrDefault(String value, String defaultValue) {
        return value == null || value.isEmpty() ? defaultValue : value;
    }
}
