package analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import logging.Logger2;
import tracking.AnalyticsListener2;

/**
 * Hands every analytics event to the track handlers the application registered at start-up
 * ({@link #eventHandlers}); user properties go to {@link #primaryListeners} and
 * {@link #secondaryListeners}. No outside analytics service is part of this build.
 */
public final class AnalyticsManager {

    public static final Logger2 logger = new Logger2("AnalyticsManager");
    private static volatile AnalyticsManager instance;

    public Context context;
    public volatile boolean initialized;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Handlers whose init has run. */
    public final CopyOnWriteArrayList<AnalyticsListener2> initializedHandlers = new CopyOnWriteArrayList<>();
    /** All registered handlers; they also receive the user properties. */
    public final CopyOnWriteArrayList<AnalyticsListener2> handlers = new CopyOnWriteArrayList<>();
    /** Handlers that receive events. */
    public final CopyOnWriteArrayList<AnalyticsListener2> eventHandlers = new CopyOnWriteArrayList<>();
    public final CopyOnWriteArrayList<AnalyticsListener2> primaryListeners = handlers;
    public final CopyOnWriteArrayList<AnalyticsListener2> secondaryListeners = new CopyOnWriteArrayList<>();

    public static AnalyticsManager getInstance() {
        if (instance == null) {
            synchronized (AnalyticsManager.class) {
                if (instance == null) {
                    instance = new AnalyticsManager();
                }
            }
        }
        return instance;
    }

    public void sendEvent(String eventName, Map<String, ?> params) {
        Map<String, Object> copy = params == null ? null : new HashMap<>(params);
        logger.debug("Event: " + eventName + (copy == null ? "" : " " + copy));
        for (AnalyticsListener2 handler : eventHandlers) {
            handler.sendEvent(eventName, copy);
        }
    }

    public void logEvent(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    public void trackEvent(String eventName, Map<String, ?> params) {
        sendEvent(eventName, params);
    }

    /** Event parameters with a single entry. */
    public static final class EventParams {

        private EventParams() {
        }

        public static Map<String, Object> of(Object value) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("value", value);
            return params;
        }
    }
}
