package contract;

/**
 * View contract of the device status screen. The screen fills itself, so the contract holds no
 * callbacks.
 */
public interface DeviceStatusView {
}
