package converter;

import java.text.Normalizer;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import logging.ErrorReporter;

/**
 * Turns display names into sort keys (accents removed, upper case) and keeps the keys of names
 * seen before; also small list and error helpers for event handling.
 */
public final class EventListConverter {

    private static final Map<String, String> SORT_KEYS = new ConcurrentHashMap<>();

    private EventListConverter() {
    }

    /** The sort key of a name, e.g. "Éclair" gives "ECLAIR"; null for null. */
    public static String convert(String text) {
        if (text == null) {
            return null;
        }
        String cached = SORT_KEYS.get(text);
        if (cached != null) {
            return cached;
        }
        String decomposed = Normalizer.normalize(text.trim(), Normalizer.Form.NFD);
        String key = decomposed.replaceAll("\\p{M}+", "").toUpperCase(Locale.ROOT);
        SORT_KEYS.put(text, key);
        return key;
    }

    public static String toSortKey(String label) {
        return convert(label);
    }

    /** Works out and keeps the sort key of a label, so later sorting finds it ready. */
    public static void record(String label) {
        convert(label);
    }

    /** A one-item list of the event. */
    public static List<Object> toList(Object event) {
        return Collections.singletonList(event);
    }

    public static void handleException(Throwable throwable) {
        ErrorReporter.getInstance().report(throwable);
    }
}
