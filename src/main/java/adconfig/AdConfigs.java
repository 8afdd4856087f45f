package adconfig;

import logging.Logger2;

/**
 * Logging of the app-open ad flow.
 */
public final class AdConfigs {
    public static final Logger2 LOG = new Logger2("AdConfigs");

    private AdConfigs() {
    }
}
