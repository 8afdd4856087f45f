package android.support.v4.media;

/**
 * Small arithmetic and text helpers shared by the project's own code.
 */
public final class b {
    /**
     * value * numerator / denominator + offset, in integer arithmetic.
     */
    public static int c(int value, int numerator, int denominator, int offset) {
        return value * numerator / denominator + offset;
    }

    /**
     * Inflates a list row layout for the given parent, as RecyclerView adapters do.
     */
    public static android.view.View e(android.view.ViewGroup parent, int layoutId, android.view.ViewGroup root, boolean attachToRoot) {
        return android.view.LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /**
     * Appends an object (an exception, say) to the message and returns the text.
     */
    public static String i(Object value, StringBuilder builder) {
        builder.append(value);
        return builder.toString();
    }

    /**
     * Appends three texts to the builder and returns the text.
     */
    public static String k(StringBuilder builder, String first, String second, String third) {
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder.toString();
    }

    /**
     * A new builder holding the text.
     */
    public static StringBuilder l(String text) {
        return new StringBuilder(text);
    }

    /**
     * Appends a number and a suffix to the builder and returns the text.
     */
    public static String j(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
