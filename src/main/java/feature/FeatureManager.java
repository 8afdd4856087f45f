package feature;

/**
 * Holds when the registered features were set up (the app's first init time).
 */
public final class FeatureManager {
    public static volatile FeatureManager instance;

    public long initTime;
}
