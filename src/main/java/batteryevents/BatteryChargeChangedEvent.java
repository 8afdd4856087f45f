package batteryevents;

/**
 * Posted with a new estimate of the time until the battery is full, in milliseconds.
 */
public final class BatteryChargeChangedEvent {
    public final long howLongToBeFull;

    public BatteryChargeChangedEvent(long howLongToBeFull) {
        this.howLongToBeFull = howLongToBeFull;
    }
}
