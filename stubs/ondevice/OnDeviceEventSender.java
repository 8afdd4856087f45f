// Stand-in for the Facebook SDK's on-device event sender (analytics, not used here; renamed into this package): events handed to it are dropped.
package ondevice;

import java.util.List;

public final class OnDeviceEventSender {
    public static final OnDeviceEventSender INSTANCE = new OnDeviceEventSender();

    public enum EventType {
        MOBILE_APP_INSTALL,
        CUSTOM_APP_EVENTS
    }

    public boolean sendEvent(EventType type, String applicationId, List<?> events) {
        return false;
    }
}
