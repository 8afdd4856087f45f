/*
 * Maps a BatteryInfo to its current. BatteryStatsTracker uses it for the day window, and any other
 * input throws ClassCastException.
 */
package battery;

import batteryinfo.BatteryInfo;

import java.util.function.Function;

public final class CurrentFieldFunction implements Function {
    @Override
    public final Object apply(Object batteryRecord) {
        return ((BatteryInfo) batteryRecord).current;
    }
}
