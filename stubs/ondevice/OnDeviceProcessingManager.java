// Stand-in for the Facebook SDK's on-device processing manager (analytics, not used here; renamed into this package).
package ondevice;

public final class OnDeviceProcessingManager {
}
