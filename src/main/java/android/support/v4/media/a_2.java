package android.support.v4.media;

/**
 * Small text helpers shared by the project's own code.
 */
public final class a_2 {
    /**
     * A number followed by a suffix, e.g. 42 and "%" give "42%".
     */
    public static String e(int value, String suffix) {
        return value + suffix;
    }

    /**
     * Two texts joined, e.g. " arch" and " buildId" give " arch buildId".
     */
    public static String g(String first, String second) {
        return first + second;
    }

    /**
     * A number as text, e.g. 7 gives "7".
     */
    public static String b(int value) {
        return String.valueOf(value);
    }
}
