package app.junk;

/**
 * A pair of strings: the path of a found APK file and the name of its app.
 */
public final class KeyValuePair {
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
