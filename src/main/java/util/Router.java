package util;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next by key (for objects an Intent cannot carry): the
 * opener puts them, the opened screen reads them with route.
 */
public final class Router {
    private static final Router INSTANCE = new Router();

    public final Map<String, Object> values = new HashMap<>();

    public static Router getInstance() {
        return INSTANCE;
    }

    public final synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    public final synchronized Object route(String key) {
        return values.get(key);
    }
}
