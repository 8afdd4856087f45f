package session;

import java.util.HashMap;

/**
 * Process-wide store that hands objects from one screen to the next.
 */
public final class SessionStore {
    public static volatile SessionStore instance;

    public final HashMap<String, Object> values = new HashMap<>();

    public static SessionStore getInstance() {
        if (instance == null) {
            synchronized (SessionStore.class) {
                if (instance == null) {
                    instance = new SessionStore();
                }
            }
        }
        return instance;
    }

    public synchronized void put(Object value, String key) {
        values.put(key, value);
    }

    public synchronized Object get(String key) {
        return values.get(key);
    }
}
