package batteryinfo;

/**
 * One current reading (mA) stamped with SystemClock.elapsedRealtime.
 */
public final class BatteryRecord {
    public float value;
    public long elapsedTime;
}
