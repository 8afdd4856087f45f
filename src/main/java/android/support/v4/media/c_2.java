package android.support.v4.media;

/**
 * Small text helpers shared by the project's own code.
 */
public final class c_2 {
    /**
     * Appends an object (a file, say) to the message and returns the text.
     */
    public static String h(Object value, StringBuilder builder) {
        builder.append(value);
        return builder.toString();
    }

    /**
     * A new map of event parameters holding one key and value, e.g. "purchase_scene", "Common".
     */
    public static java.util.HashMap m(String key, Object value) {
        java.util.HashMap map = new java.util.HashMap();
        map.put(key, value);
        return map;
    }

    /**
     * Fails with a NullPointerException when the value is null.
     */
    public static void o(Object value) {
        java.util.Objects.requireNonNull(value);
    }

    /**
     * Joins a message and a value, e.g. "check if pkg is game: " and a package name.
     */
    public static String i(String message, String value) {
        return message + value;
    }

    /**
     * Formats the first count arguments into the format, e.g. a preference key with an
     * application id; call names the formatting expression the caller stands for.
     */
    public static String k(Object[] args, int count, String format, String call) {
        return String.format(format, java.util.Arrays.copyOf(args, count));
    }
}
