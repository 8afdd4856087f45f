package foreground;

import android.app.Service;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import logging.Logger2;

/**
 * Holds, per foreground service class, the callbacks of starts that wait for the service to get
 * its start intent (keyed by the "fgs:start_token" extra).
 */
public final class ForegroundServiceStarter {
    public static final Logger2 logger = new Logger2("ForegroundServiceStarter");
    private static final Map<Class<?>, ForegroundServiceStarter> STARTERS = new HashMap<>();

    public final Map<String, Object> pendingCallbacks = new ConcurrentHashMap<>();

    public static synchronized ForegroundServiceStarter ofService(Service service) {
        ForegroundServiceStarter starter = STARTERS.get(service.getClass());
        if (starter == null) {
            starter = new ForegroundServiceStarter();
            STARTERS.put(service.getClass(), starter);
        }
        return starter;
    }

    public static final class Request {
        public interface Callback {
            void onStarted();
        }
    }
}
