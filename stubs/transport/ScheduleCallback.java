// Stand-in for the Firebase data transport (not served here; renamed into this package): hears a failure to schedule an event.
package transport;

public interface ScheduleCallback {
    void onError(Exception e);
}
