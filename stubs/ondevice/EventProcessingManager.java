// Stand-in for the Facebook SDK's on-device event processing (analytics, not used here; renamed into this package).
package ondevice;

public final class EventProcessingManager {
}
