package registry;

import java.util.HashMap;

/**
 * The features registered by key.
 */
public final class FeatureRegistry {
    private static volatile FeatureRegistry instance;

    public final HashMap<String, Feature> features = new HashMap<>();

    public static FeatureRegistry getInstance() {
        if (instance == null) {
            synchronized (FeatureRegistry.class) {
                if (instance == null) {
                    instance = new FeatureRegistry();
                }
            }
        }
        return instance;
    }
}
