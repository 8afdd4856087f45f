package tracking;

import android.content.Context;
import android.util.Pair;

import java.util.List;
import java.util.Map;

import logging.Logger2;

/**
 * Writes every analytics event and property change to the debug log.
 */
public final class DefaultTrackHandler implements AnalyticsListener2 {
    public static final Logger2 logger = new Logger2("DefaultTrackHandler");

    @Override
    public void init(Context context) {
        logger.debug("init");
    }

    @Override
    public void sendEvent(String eventName, Map<String, Object> params) {
        logger.debug("event: " + eventName + (params == null ? "" : ", params: " + params));
    }

    @Override
    public void updateProperties(List<Pair<String, String>> properties) {
        logger.debug("properties: " + properties);
    }
}
