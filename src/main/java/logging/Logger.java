package logging;

import android.util.Log;

/**
 * A tagged logger writing to android.util.Log. Lines below the level set through
 * {@link Logger2#setLogLevel(int)} are dropped. {@link Logger2} adds the factories and the global
 * switches; a Logger2 can be held wherever a Logger is expected.
 */
public class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public static Logger2 create(Class<?> clazz) {
        return Logger2.forClass(clazz);
    }

    public static Logger2 forClass(Class<?> clazz) {
        return Logger2.forClass(clazz);
    }

    private boolean enabled(int priority) {
        return Logger2.logEnabled && priority >= Logger2.logLevel;
    }

    private void print(int priority, String message, Throwable tr) {
        if (!enabled(priority)) {
            return;
        }
        String text = message == null ? "" : message;
        if (tr != null) {
            text = text + '\n' + Log.getStackTraceString(tr);
        }
        Log.println(priority, tag, text);
    }

    public void verbose(String message) {
        print(Log.VERBOSE, message, null);
    }

    public void debug(String message) {
        print(Log.DEBUG, message, null);
    }

    public void debug(String message, Throwable tr) {
        print(Log.DEBUG, message, tr);
    }

    public void info(String message) {
        print(Log.INFO, message, null);
    }

    public void info(String message, Throwable tr) {
        print(Log.INFO, message, tr);
    }

    public void warn(String message) {
        print(Log.WARN, message, null);
    }

    public void warn(String message, Throwable tr) {
        print(Log.WARN, message, tr);
    }

    public void warning(String message) {
        print(Log.WARN, message, null);
    }

    public void warning(String message, Throwable tr) {
        print(Log.WARN, message, tr);
    }

    public void error(String message) {
        print(Log.ERROR, message, null);
    }

    public void error(String message, Throwable tr) {
        print(Log.ERROR, message, tr);
    }

    public void error(Throwable tr) {
        print(Log.ERROR, null, tr);
    }

    public void d(String message) {
        print(Log.DEBUG, message, null);
    }

    public void d(String message, Throwable tr) {
        print(Log.DEBUG, message, tr);
    }

    public void i(String message) {
        print(Log.INFO, message, null);
    }

    public void w(String message) {
        print(Log.WARN, message, null);
    }

    public void w(String message, Throwable tr) {
        print(Log.WARN, message, tr);
    }

    public void e(String message) {
        print(Log.ERROR, message, null);
    }

    public void e(String message, Throwable tr) {
        print(Log.ERROR, message, tr);
    }

    public void f(String message) {
        print(Log.ASSERT, message, null);
    }

    public void log(String message) {
        print(Log.DEBUG, message, null);
    }

    public void logMessage(String message) {
        print(Log.DEBUG, message, null);
    }
}
