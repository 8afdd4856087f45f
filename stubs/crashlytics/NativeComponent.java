// Stand-in for Firebase Crashlytics' native crash component (not served here; renamed into this package).
package crashlytics;

public interface NativeComponent {
}
