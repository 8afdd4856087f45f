package apptask;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Running tasks by task id, held weakly, so that a progress dialog can ask whether its task still
 * runs.
 */
public final class ReferenceRegistry {
    private static volatile ReferenceRegistry instance;

    public final ConcurrentHashMap<String, WeakReference<Cancelable>> references = new ConcurrentHashMap<>();

    public static ReferenceRegistry getInstance() {
        if (instance == null) {
            synchronized (ReferenceRegistry.class) {
                if (instance == null) {
                    instance = new ReferenceRegistry();
                }
            }
        }
        return instance;
    }
}
