package matcher;

/**
 * Builds text matchers.
 */
public final class MatcherFactory {
    private MatcherFactory() {
    }

    /** Tells whether a text matches. */
    public interface Matcher {
        boolean matches(String text);
    }
}
