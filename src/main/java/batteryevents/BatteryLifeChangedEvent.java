package batteryevents;

/**
 * Posted with a new estimate of the time the battery lasts on the current drain, in milliseconds.
 */
public final class BatteryLifeChangedEvent {
    public final long batteryLife;

    public BatteryLifeChangedEvent(long batteryLife) {
        this.batteryLife = batteryLife;
    }
}
