// Stand-in for Firebase Remote Config's fetch response (not served here; renamed into this package).
package remote;

public class FetchResult {
}
