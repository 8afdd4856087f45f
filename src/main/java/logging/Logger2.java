package logging;

import android.util.Log;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's logger: one per class or tag, created through the static factories. Classes can be
 * given a tag of their own with {@link #registerTag(Class, String)}; the tag is used exactly as
 * given.
 */
public class Logger2 extends Logger {

    public static final String DEFAULT_TAG = "ThLog";
    public static final String TAG = DEFAULT_TAG;
    public static String defaultTag = DEFAULT_TAG;

    /** Lowest priority (android.util.Log levels) that is written. */
    public static int logLevel = Log.INFO;
    public static int level;
    public static String appTag = "";
    public static boolean logEnabled = true;
    public static boolean debugEnabled;
    /** Holder of the shared log setup; callers only touch it to make sure this class is loaded. */
    public static final Object sharedConfig = new Object();

    private static final Map<Class<?>, String> TAGS = new ConcurrentHashMap<>();

    public Logger2(String tag) {
        super(tag == null || tag.isEmpty() ? defaultTag : tag);
    }

    public static void registerTag(Class<?> clazz, String tag) {
        TAGS.put(clazz, tag);
    }

    public static void init(Class<?> clazz) {
        TAGS.putIfAbsent(clazz, clazz.getSimpleName());
    }

    public static String tagFor(String name) {
        return name == null || name.isEmpty() ? defaultTag : name;
    }

    public static String makeTag(String name) {
        return tagFor(name);
    }

    public static Logger2 forClass(Class<?> clazz) {
        String tag = TAGS.get(clazz);
        return new Logger2(tag != null ? tag : clazz.getSimpleName());
    }

    public static Logger2 create(Class<?> clazz) {
        return forClass(clazz);
    }

    public static Logger2 create(String tag) {
        return new Logger2(tag);
    }

    public static Logger2 createLogger(Class<?> clazz) {
        return forClass(clazz);
    }

    public static Logger2 getLogger(Class<?> clazz) {
        return forClass(clazz);
    }

    public static Logger2 forTag(String tag) {
        return new Logger2(tag);
    }

    public static void setLogLevel(int newLevel) {
        logLevel = newLevel;
    }

    /** Writes a value through the default logger at debug level. */
    public static void log(Object value) {
        if (logEnabled && Log.DEBUG >= logLevel) {
            Log.d(defaultTag, String.valueOf(value));
        }
    }

    public static void logValue(Object value) {
        log(value);
    }
}
