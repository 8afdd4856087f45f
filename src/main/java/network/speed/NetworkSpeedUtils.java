/*
 * Static helpers for network speed measurement: building an OkHttp client with short timeouts,
 * formatting a speed with a binary-prefixed unit, and mapping a speed to a coarse range label.
 */
package network.speed;

import app.model2.NamePair;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public final class NetworkSpeedUtils {

    /**
     * Each call builds a new client with 2-second connect, read and write timeouts.
     */
    public static OkHttpClient createHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(2, TimeUnit.SECONDS)
                .readTimeout(2, TimeUnit.SECONDS)
                .writeTimeout(2, TimeUnit.SECONDS)
                .build();
    }

    public static NamePair formatSpeed(long speed) {
        if (speed == 0) {
            return new NamePair("0", "bps");
        }
        int bounderSize = 1024;
        if (speed < bounderSize) {
            return new NamePair(String.valueOf(speed), "bps");
        }
        // Picks the power of 1024: 1536 gives exp 1 and returns "1.50" with "Kbps". Values below
        // 1024, including negatives, have already been returned unchanged as bps.
        int exp = (int) (Math.log(speed) / Math.log(bounderSize));
        String pre = String.valueOf("KMGTPE".charAt(exp - 1));
        return new NamePair(String.format(Locale.US, "%.2f", speed / Math.pow(bounderSize, exp)), String.format(Locale.US, "%sbps", pre));
    }

    /**
     * 带宽范围：[
     * {500MB, 100MB},
     * {100MB, 50MB},
     * {10MB, 10MB},
     * {1MB, 1MB},
     * {0, 100KB}
     * ]
     */
    public static final long[][] speedRanges = new long[][]{
            {500 * 1024L * 1024, 100 * 1024L * 1024},
            {100 * 1024L * 1024, 50 * 1024L * 1024},
            {10 * 1024L * 1024, 10 * 1024L * 1024},
            {1 * 1024L * 1024, 1 * 1024L * 1024},
            {0, 100 * 1024L}
    };

    /**
     * Rows are checked from the largest lower bound down, and the first match wins. 150 MiB/s
     * falls in the 100 MiB row with a 50 MiB step, giving "150-200MBps". 250 KiB/s reaches the
     * last row and gives "200-300KBps". Negative speeds match no row and return "Unknown".
     */
    public static String getSpeedRange(long speed) {
        for (long[] range : speedRanges) {
            if (speed >= range[0]) {
                long step = range[1];
                long lower = (speed / step) * step;
                long upper = lower + step;
                String unit = "KBps";
                if (step >= 1024 * 1024) {  // MB级别
                    lower = lower / (1024 * 1024);
                    upper = upper / (1024 * 1024);
                    unit = "MBps";
                } else {  // KB级别
                    lower = lower / 1024;
                    upper = upper / 1024;
                }
                return String.format(Locale.US, "%d-%d%s", lower, upper, unit);
            }
        }
        return "Unknown";
    }
}
