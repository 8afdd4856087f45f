package crashguard;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import logging.Logger2;

/**
 * Crash shield: once code of a class (or an object) has thrown, the class is marked as crashing
 * and callers skip that code from then on instead of failing again.
 */
public final class ExceptionReporter {

    private static final Logger2 LOG = new Logger2("ExceptionReporter");
    private static final Set<Class<?>> crashingClasses = ConcurrentHashMap.newKeySet();
    private static final Set<Object> crashingObjects = Collections.synchronizedSet(
            Collections.newSetFromMap(new WeakHashMap<>()));

    /** While false, nothing is marked and every check answers "not crashing". */
    public static boolean enabled = true;

    private ExceptionReporter() {
    }

    public static boolean isCrashing(Class<?> clazz) {
        return enabled && crashingClasses.contains(clazz);
    }

    public static boolean isObjectCrashing(Class<?> clazz) {
        return isCrashing(clazz);
    }

    public static boolean shouldSkip(Class<?> clazz) {
        return isCrashing(clazz);
    }

    public static boolean isDisabled(Object target) {
        if (!enabled || target == null) {
            return false;
        }
        if (target instanceof Class) {
            return crashingClasses.contains(target);
        }
        return crashingObjects.contains(target) || crashingClasses.contains(target.getClass());
    }

    public static void handleThrowable(Class<?> clazz, Throwable throwable) {
        report(clazz, throwable);
    }

    public static void report(Object target, Throwable throwable) {
        if (!enabled || target == null) {
            return;
        }
        if (target instanceof Class) {
            crashingClasses.add((Class<?>) target);
        } else {
            crashingObjects.add(target);
        }
        LOG.error("Disabled after a crash: " + target, throwable);
    }
}
