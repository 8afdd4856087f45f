package common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Hands objects from one screen to the next by a key, where an intent would have to serialise
 * them. A value stays until it is replaced.
 */
public final class DataHolder {
    private static volatile DataHolder instance;

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    private DataHolder() {
    }

    public static DataHolder getInstance() {
        if (instance == null) {
            synchronized (DataHolder.class) {
                if (instance == null) {
                    instance = new DataHolder();
                }
            }
        }
        return instance;
    }

    public void put(String key, Object value) {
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
