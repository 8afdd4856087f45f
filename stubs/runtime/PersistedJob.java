// Stand-in for the Firebase data transport's transport context (not served here; renamed into this package).
package runtime;

public abstract class PersistedJob {
    public static PersistedJobImpl.Builder builder() {
        return new PersistedJobImpl.Builder();
    }
}
