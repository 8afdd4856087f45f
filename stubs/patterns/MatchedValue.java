// Stand-in for Firebase Remote Config (not served here; renamed into this package): the fetched config handed to a config listener. The app's remote config answers its defaults, so none is ever fetched.
package patterns;

public final class MatchedValue {
}
