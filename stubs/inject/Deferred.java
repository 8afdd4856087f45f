// Stand-in for Firebase components' deferred value (not served here; renamed into this package) with its handler.
package inject;

public interface Deferred {
    interface Handler {
        void onNativeComponentReady(Provider provider);
    }
}
