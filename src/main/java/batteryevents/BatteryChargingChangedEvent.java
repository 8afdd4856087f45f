package batteryevents;

/**
 * Posted when the device starts or stops charging.
 */
public final class BatteryChargingChangedEvent {
    public final boolean isCharging;

    public BatteryChargingChangedEvent(boolean isCharging) {
        this.isCharging = isCharging;
    }
}
