package state;

/**
 * Reports an on/off state, and the user's confirmation, to its callback.
 */
public final class StateHelper {
    private StateHelper() {
    }

    public interface Callback {
        void onStateChanged(boolean state);

        void onConfirmed();
    }
}
