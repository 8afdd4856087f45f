package remoteconfig;

/**
 * Hears that remote config is ready, and when a fetch brings a new version.
 */
public interface RemoteConfigCallback extends RemoteConfigHelper.Callback {
    void onReady();

    void onRefreshed();
}
