package remoteconfig;

import config.RemoteConfig;
import logging.Logger2;

/**
 * Tells the app when remote config is first ready and when a fetch brought a new config version
 * (key "com_VersionId").
 */
public final class RemoteConfigHelper {
    public static final Logger2 log = new Logger2("RemoteConfigHelper");
    public static volatile boolean readyNotified;
    public static volatile long versionId;
    public static Callback callback;

    private RemoteConfigHelper() {
    }

    public static long getLong(String key) {
        return RemoteConfig.getInstance().getLong(0L, key);
    }

    /** Hears that remote config is ready or refreshed. */
    public interface Callback {
    }
}
