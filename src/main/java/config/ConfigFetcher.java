package config;

/**
 * Fetches the remote settings. No remote service is part of this build; the values are the ones
 * {@link RemoteConfig} holds.
 */
public final class ConfigFetcher {

    public static final ConfigFetcher instance = new ConfigFetcher();

    private ConfigFetcher() {
    }

    /** Told when fresh values are in. */
    public interface Listener {
        void refresh();
    }
}
