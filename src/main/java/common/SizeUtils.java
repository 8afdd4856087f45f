package common;

import java.util.Locale;

/**
 * Human-readable byte sizes: B, KB, MB, GB with one decimal from KB up.
 */
public final class SizeUtils {
    private SizeUtils() {
    }

    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        do {
            value /= 1024;
            unit++;
        } while (value >= 1024 && unit < units.length - 1);
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
