package callback;

/**
 * Marks a screen that background jobs report back to.
 */
public interface ActivityCallback {
}
