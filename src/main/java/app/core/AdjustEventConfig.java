/*
 * Reads the remote config entry "AdjustEvents" under "app" as a JSON object and keeps a map from
 * each key to its string event id. One loader instance is created with the holder class and shared
 * by all callers.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;

import logging.Logger2;
import remoteconfig.ConfigValue;
import config.RemoteConfig;

public final class AdjustEventConfig {
    public static final Logger2 logger = Logger2.forClass(AdjustEventConfig.class);
    public static final class AdjustEventConfigLoader {
        public HashMap adjustEvents;
        public final void load() {
            // When the entry is absent the map becomes null, not empty, so readers must check for
            // null.
            ConfigValue adjustEventsConfigValue = RemoteConfig.getInstance().getConfigValue("app", "AdjustEvents", null);
            HashMap eventMap = null;
            if (adjustEventsConfigValue != null) {
                Iterator<String> keys = adjustEventsConfigValue.jsonObject.keys();
                eventMap = new HashMap();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Keys whose value does not come back as a string are skipped rather than
                    // stored as null.
                    String eventId = adjustEventsConfigValue.getString(key, null);
                    if (eventId != null) {
                        eventMap.put(key, eventId);
                    }
                }
            }
            // Each load replaces the whole map, so keys dropped from the config disappear.
            this.adjustEvents = eventMap;
        }
    }
    public static final class AdjustEventConfigHolder {
        public static final AdjustEventConfigLoader loader = new AdjustEventConfigLoader();
    }
}
