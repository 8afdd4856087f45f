package collections;

import androidx.core.util.Predicate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/** Collection helpers. */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /** The items the predicate accepts, in order. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> List<T> filter(Collection<T> items, Predicate predicate) {
        List<T> result = new ArrayList<>();
        if (items == null) {
            return result;
        }
        for (T item : items) {
            if (predicate.test(item)) {
                result.add(item);
            }
        }
        return result;
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
