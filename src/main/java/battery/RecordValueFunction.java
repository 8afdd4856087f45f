package battery;

import batteryinfo.BatteryInfo;

import java.util.function.Function;

/**
 * Maps a BatteryInfo to its temperature; any other input type throws ClassCastException.
 */
public final class RecordValueFunction implements Function {
    @Override
    public final Object apply(Object batteryRecord) {
        return ((BatteryInfo) batteryRecord).temperature;
    }
}
