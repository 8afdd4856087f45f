package registry;

/**
 * A feature the app registers under a key once remote config is ready.
 */
public interface Feature {
    /** Name the feature is registered under. */
    String getName();
}
