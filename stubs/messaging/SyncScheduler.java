// Stand-in for Firebase Messaging's topics sync (not served here; renamed into this package): no topic sync runs without the messaging service.
package messaging;

public class SyncScheduler {
    public void start() {
    }
}
