// Stand-in for Firebase's component event handler (not served here; renamed into this package).
package events;

public interface EventHandler {
    void handle(Event event);
}
