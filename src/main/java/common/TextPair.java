package common;

/**
 * Two values carried together, e.g. the IP address and the country code of a trace request. Either
 * may be null.
 */
public final class TextPair {
    public final Object first;
    public final Object second;

    public TextPair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
