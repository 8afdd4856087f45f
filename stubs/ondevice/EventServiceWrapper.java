// Stand-in for the Facebook SDK's on-device event service (analytics, not used here; renamed into this package): events handed to it are dropped.
package ondevice;

import java.util.List;

public final class EventServiceWrapper {
    public static final EventServiceWrapper INSTANCE = new EventServiceWrapper();

    public enum EventType {
        MOBILE_APP_INSTALL,
        CUSTOM_APP_EVENTS
    }

    public boolean sendEvents(EventType type, String applicationId, List<?> events) {
        return false;
    }
}
