package config;

/** Where the ads code gets the remote settings from. */
public final class ConfigProvider {

    private ConfigProvider() {
    }

    public static RemoteConfig getRemoteConfig() {
        return RemoteConfig.getInstance();
    }
}
