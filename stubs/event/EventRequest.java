// Stand-in for a Firebase event-log request (not served here; renamed into this package).
package event;

public final class EventRequest {
    public EventConfig config;

    public static Builder newBuilder() {
        return new Builder();
    }

    public static void setConfig(EventRequest request, EventConfig config) {
        request.config = config;
    }

    public static final class Builder {
        public final EventRequest instance = new EventRequest();

        public void prepareForWrite() {
        }
    }
}
