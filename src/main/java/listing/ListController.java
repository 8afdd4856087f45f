package listing;

/**
 * Drives a list that loads its rows.
 */
public final class ListController {
    private ListController() {
    }

    /** Hears when loading starts and stops. */
    public interface Listener {
        void onLoadingChanged(boolean isLoading);
    }
}
