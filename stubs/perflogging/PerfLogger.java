// Stand-in for Firebase Performance's logger (not served here; renamed into this package): lines go to android.util.Log.
package perflogging;

import android.util.Log;

public final class PerfLogger {
    private static final PerfLogger INSTANCE = new PerfLogger();

    private PerfLogger() {
    }

    public static PerfLogger getInstance() {
        return INSTANCE;
    }

    public void debug(String message) {
        Log.d("FirebasePerformance", message);
    }
}
