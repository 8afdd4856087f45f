package network;

/**
 * Network monitoring: its Listener is told when monitoring starts and stops.
 */
public final class NetworkStateObserver {
    private NetworkStateObserver() {
    }

    public interface Listener {
        void onStarted();

        void onStopped();
    }
}
