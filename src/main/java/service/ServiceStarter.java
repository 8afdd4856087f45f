package service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import logging.Logger2;

/**
 * Starts the app's services. Where the system refuses a background start, the service is started
 * in the foreground instead (when the caller allows it).
 */
public final class ServiceStarter {

    public static final Logger2 logger = new Logger2("ServiceStarter");
    public static final Logger2 log = logger;

    private static volatile ServiceStarter instance;

    public final Context context;
    /** The long-running service the app keeps up (the notification toolbar); null when none. */
    public volatile Class<?> serviceClass;

    private ServiceStarter(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ServiceStarter getInstance(Context context) {
        if (instance == null) {
            synchronized (ServiceStarter.class) {
                if (instance == null) {
                    instance = new ServiceStarter(context);
                }
            }
        }
        return instance;
    }

    public static ServiceStarter get(Context context) {
        return getInstance(context);
    }

    /**
     * Starts the service. With {@code foregroundIfRefused}, a refused background start is retried
     * as a foreground start; with {@code foregroundFirst}, the foreground start comes first. The
     * callback hears whether the service was started.
     */
    public void start(Intent intent, boolean foregroundIfRefused, boolean foregroundFirst, Callback callback) {
        boolean started = !foregroundFirst && startService(context, intent);
        if (!started && (foregroundIfRefused || foregroundFirst)) {
            started = startForegroundService(context, intent);
        }
        logger.debug("Start service " + intent.getComponent() + ", started: " + started);
        if (callback != null) {
            callback.onResult(started);
        }
    }

    /** A plain start; false when the system refuses it or the service is unknown. */
    public static boolean startService(Context context, Intent intent) {
        try {
            ComponentName name = context.startService(intent);
            return name != null;
        } catch (IllegalStateException | SecurityException e) {
            logger.warn("Fail to start service " + intent.getComponent(), e);
            return false;
        }
    }

    private static boolean startForegroundService(Context context, Intent intent) {
        try {
            ComponentName name = Build.VERSION.SDK_INT >= 26
                    ? context.startForegroundService(intent) : context.startService(intent);
            return name != null;
        } catch (IllegalStateException | SecurityException e) {
            logger.warn("Fail to start foreground service " + intent.getComponent(), e);
            return false;
        }
    }

    /**
     * Hears whether a start succeeded. An implementation overrides one of the two methods (they
     * are the same event under two names); each passes on to the other.
     */
    public interface Callback {
        default void onResult(boolean started) {
            onServiceStarted(started);
        }

        default void onServiceStarted(boolean started) {
            onResult(started);
        }
    }
}
