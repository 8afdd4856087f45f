package remoteconfig;

import logging.Logger2;

/**
 * Holds the remote settings state: whether values are ready and what provides them. No remote
 * service is part of this build, so the values are the defaults the code asks with, plus any
 * value set on this device (see {@link config.RemoteConfig#setValue}).
 */
public class RemoteConfigController {

    public static final Logger2 logger = Logger2.forClass(RemoteConfigController.class);

    /** True once {@link #provider} can answer. */
    public volatile boolean isReady;
    public final Provider provider = new Provider();

    /** Called when the values change, so the version moves on. */
    protected void onValuesChanged() {
        provider.version++;
    }

    /** The source of the values: the locally set ones. */
    public static final class Provider {
        /** Version of the values: how many times they were set or refreshed here. */
        volatile long version;

        public String getVersionId() {
            return String.valueOf(version);
        }
    }
}
