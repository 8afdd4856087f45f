package batteryinfo;

/**
 * One realtime battery sample: current in mA, temperature in the unit chosen in settings (-1 when
 * unknown) and voltage in volts.
 */
public final class BatteryInfo {
    public final float current;
    public final float temperature;
    public final float voltage;

    /**
     * The voltage is given in millivolts, as the battery broadcast carries it, and kept in volts:
     * 4170 becomes 4.17.
     */
    public BatteryInfo(float current, float temperature, int voltageMv) {
        this.current = current;
        this.temperature = temperature;
        this.voltage = voltageMv / 1000.0f;
    }
}
