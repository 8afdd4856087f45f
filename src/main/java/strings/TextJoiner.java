package strings;

/** Builds text piece by piece. */
public final class TextJoiner {

    private TextJoiner() {
    }

    public static StringBuilder newBuilder(String first, String second) {
        StringBuilder builder = new StringBuilder(first == null ? "null" : first);
        builder.append(second);
        return builder;
    }

    public static StringBuilder appendAll(StringBuilder builder, String prefix, String value, String suffix) {
        builder.append(prefix);
        builder.append(value);
        builder.append(suffix);
        return builder;
    }
}
