/*
 * Immutable holder that pairs two strings, both set once by the constructor.
 */
package app.model2;

/**
 * Simple two-name container.
 */
public final class NamePair {
    public final String first;
    public final String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
