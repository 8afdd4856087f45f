// Stand-in for the Facebook SDK (analytics, not used here; renamed into this package): a feature of its app events that the feature switches turn on; the feature isn't used, so starting it sets
// nothing up.
package eventfeature;

public final class FeatureController {
    public static final FeatureController INSTANCE = new FeatureController();
    public static volatile boolean enabled;

    private FeatureController() {
    }

    public void start() {
    }
}
