package app.utils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** In-memory values handed from one screen to the next, by key. */
public final class DataCache {

    private static final DataCache INSTANCE = new DataCache();

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private DataCache() {
    }

    public static DataCache getInstance() {
        return INSTANCE;
    }

    public void put(Object value, String key) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public Object get(String key) {
        return values.get(key);
    }
}
