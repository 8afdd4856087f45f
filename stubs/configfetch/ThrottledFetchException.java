// Stand-in for Firebase Remote Config's "fetch throttled" failure (not served here; renamed into this package).
package configfetch;

public class ThrottledFetchException extends Exception {
    public ThrottledFetchException(String message) {
        super(message);
    }
}
