package util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import common.PreferenceStore;
import config.RemoteConfig;
import java.io.Closeable;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import remoteconfig.ConfigValue;

/**
 * Shared small helpers: emptiness checks, quiet closing, install time and the app's settings kept
 * in the "main" preferences. An instance is also posted on the event bus to tell that the traffic
 * totals were updated.
 */
public final class IoUtils {

    /** The app's main preferences file. */
    public static final PreferenceStore CONFIG = new PreferenceStore("main");
    /** Placeholder for "no value". */
    public static final Object DEFAULT = new Object();

    public static final int TEMPERATURE_UNIT_CELSIUS = 1;
    public static final int TEMPERATURE_UNIT_FAHRENHEIT = 2;

    public IoUtils() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isEmptyCollection(Collection<?> collection) {
        return isEmpty(collection);
    }

    public static boolean isEmptyMap(Map<?, ?> map) {
        return isEmpty(map);
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do
        }
    }

    public static void close(Closeable closeable) {
        closeQuietly(closeable);
    }

    /** Index of the first occurrence of {@code target} in {@code buffer}, or -1. */
    public static int indexOf(byte[] buffer, byte[] target) {
        if (buffer == null || target == null || target.length == 0) {
            return -1;
        }
        outer:
        for (int i = 0; i <= buffer.length - target.length; i++) {
            for (int j = 0; j < target.length; j++) {
                if (buffer[i + j] != target[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** Blends two ARGB colours channel by channel; fraction 0 gives start, 1 gives end. */
    public static int interpolateInt(float fraction, int startColor, int endColor) {
        int startA = (startColor >> 24) & 0xff;
        int startR = (startColor >> 16) & 0xff;
        int startG = (startColor >> 8) & 0xff;
        int startB = startColor & 0xff;
        int endA = (endColor >> 24) & 0xff;
        int endR = (endColor >> 16) & 0xff;
        int endG = (endColor >> 8) & 0xff;
        int endB = endColor & 0xff;
        return ((startA + (int) (fraction * (endA - startA))) << 24)
                | ((startR + (int) (fraction * (endR - startR))) << 16)
                | ((startG + (int) (fraction * (endG - startG))) << 8)
                | (startB + (int) (fraction * (endB - startB)));
    }

    /**
     * The temperature unit chosen in settings ("temperature_unit" in the main preferences):
     * {@link #TEMPERATURE_UNIT_CELSIUS} or {@link #TEMPERATURE_UNIT_FAHRENHEIT}. Without a choice,
     * Fahrenheit in the US and Celsius elsewhere.
     */
    public static int getTemperatureUnit(Context context) {
        int defaultUnit = "US".equalsIgnoreCase(Locale.getDefault().getCountry())
                ? TEMPERATURE_UNIT_FAHRENHEIT : TEMPERATURE_UNIT_CELSIUS;
        return CONFIG.getInt(context, defaultUnit, "temperature_unit");
    }

    public static int temperatureUnit(Context context) {
        return getTemperatureUnit(context);
    }

    public static void setTemperatureUnit(Context context, int unit) {
        CONFIG.putInt(context, unit, "temperature_unit");
    }

    /** When the package was first installed, from the package manager (0 if unknown). */
    public static long getFirstInstallTime(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            return 0L;
        }
    }

    /**
     * The install time the app recorded on its first start ("install_time" in the main
     * preferences), or the package manager's first install time before that.
     */
    public static long getInstallTime(Context context) {
        long installTime = CONFIG.getLong(0L, context, "install_time");
        return installTime > 0 ? installTime : getFirstInstallTime(context);
    }

    public static long getInitTime(Context context) {
        return getInstallTime(context);
    }

    /** The install time in milliseconds; callers count the days since it. */
    public static long getInstallDays(Context context) {
        return getInstallTime(context);
    }

    /** Whole days since install. */
    public static long getInstallDaysCount(Context context) {
        long elapsed = System.currentTimeMillis() - getInstallTime(context);
        return elapsed <= 0 ? 0 : elapsed / 86400000L;
    }

    public static boolean isDebuggable(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /** The developer switch ("debug_enabled" in the main preferences). */
    public static boolean isDebugEnabled(Context context) {
        return CONFIG.getBoolean(context, "debug_enabled", false);
    }

    public static boolean isDebug(Context context) {
        return isDebugEnabled(context);
    }

    public static boolean isDeveloperMode(Context context) {
        return isDebugEnabled(context);
    }

    /** False for a missing activity or one that is finishing or destroyed. */
    public static boolean isValidContext(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /** The remote settings of the daily report (null when none are set). */
    public static ConfigValue getRemoteConfig() {
        return RemoteConfig.getInstance().getConfigValue("app", "DailyReport", null);
    }

    /** A billing log event of the given type (e.g. 12: the connection was ended), with its time. */
    public static Map<String, Object> createEvent(int type) {
        Map<String, Object> event = new HashMap<>();
        event.put("type", type);
        event.put("timestamp", System.currentTimeMillis());
        return event;
    }

    public static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " > 0 required but it was " + value);
        }
        return value;
    }

    /** Rethrows errors that must never be swallowed. */
    public static void throwIfFatal(Throwable throwable) {
        if (throwable instanceof VirtualMachineError) {
            throw (VirtualMachineError) throwable;
        }
        if (throwable instanceof ThreadDeath) {
            throw (ThreadDeath) throwable;
        }
        if (throwable instanceof LinkageError) {
            throw (LinkageError) throwable;
        }
    }
}
