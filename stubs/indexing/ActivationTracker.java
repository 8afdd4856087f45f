// Stand-in for the Facebook SDK's app activation tracking (analytics, not used here; renamed into this package): the listener told when the SDK is set up.
package indexing;

public final class ActivationTracker {
    private ActivationTracker() {
    }

    public interface Listener {
        void initSdk();
    }
}
