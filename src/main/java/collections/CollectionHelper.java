package collections;

import java.util.Collection;

/**
 * Null-safe collection checks.
 */
public final class CollectionHelper {
    private CollectionHelper() {
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
