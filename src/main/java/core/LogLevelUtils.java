package core;

import android.util.Log;

/**
 * Maps the app's log levels (0 verbose, 1 debug, 2 info, 3 warn, 4 error, anything higher off) to
 * the android.util.Log priorities the log library uses.
 */
public final class LogLevelUtils {
    private LogLevelUtils() {
    }

    public static int toLevel(int level) {
        switch (level) {
            case 0:
                return Log.VERBOSE;
            case 1:
                return Log.DEBUG;
            case 2:
                return Log.INFO;
            case 3:
                return Log.WARN;
            case 4:
                return Log.ERROR;
            default:
                return Integer.MAX_VALUE;
        }
    }
}
