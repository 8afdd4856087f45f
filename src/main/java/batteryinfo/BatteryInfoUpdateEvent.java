package batteryinfo;

/**
 * Posted on the default EventBus for every realtime battery sample.
 */
public final class BatteryInfoUpdateEvent {
    public final BatteryInfo batteryInfo;

    public BatteryInfoUpdateEvent(BatteryInfo batteryInfo) {
        this.batteryInfo = batteryInfo;
    }
}
