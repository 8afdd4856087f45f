package d;

/**
 * Marks a screen of the app lock setup flow.
 */
public interface ContentHost {
}
