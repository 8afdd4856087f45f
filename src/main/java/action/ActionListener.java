package action;

/**
 * Hears the result of an action.
 */
public interface ActionListener {
    void onResult(boolean success);
}
