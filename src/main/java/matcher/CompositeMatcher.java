package matcher;

/**
 * A matcher that hands each text to its delegate.
 */
public class CompositeMatcher implements MatcherFactory.Matcher {
    public final MatcherFactory.Matcher delegate;

    public CompositeMatcher(MatcherFactory.Matcher delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean matches(String text) {
        return delegate.matches(text);
    }
}
