// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): its background set-up; the code names the class only to ask the crash guard about it.
package initializer;

public final class AsyncInitializer {
    private AsyncInitializer() {
    }
}
