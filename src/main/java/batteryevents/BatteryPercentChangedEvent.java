package batteryevents;

/**
 * Posted when the battery level (0-100) changes.
 */
public final class BatteryPercentChangedEvent {
    public final float percent;

    public BatteryPercentChangedEvent(float percent) {
        this.percent = percent;
    }
}
