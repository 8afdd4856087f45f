// Stand-in for Firebase's component event (not served here; renamed into this package): a payload of a given type.
package events;

public class Event {
    public final Class<?> type;
    public final Object payload;

    public Event(Class<?> type, Object payload) {
        this.type = type;
        this.payload = payload;
    }
}
