package text;

/** Joins a message and values into one string. */
public final class StringFormatter {

    private StringFormatter() {
    }

    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String concat(Object first, String middle, Object last) {
        return String.valueOf(first) + middle + last;
    }

    public static String format(String prefix, Object value) {
        return concat(prefix, value);
    }

    public static String join(Object first, String middle, Object last) {
        return concat(first, middle, last);
    }
}
