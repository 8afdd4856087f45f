package utils;

import util.CurrencyUtils;

/**
 * Text forms of numbers.
 */
public final class FormatUtils {

    private FormatUtils() {
    }

    /**
     * A byte count as a size text, e.g. "1.5 MB".
     */
    public static String formatSize(long bytes) {
        return CurrencyUtils.formatFileSize(bytes);
    }
}
