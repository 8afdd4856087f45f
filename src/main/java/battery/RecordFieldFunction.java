package battery;

import batteryinfo.BatteryInfo;

import java.util.function.Function;

import records.RecordEntry;

/**
 * Type 0 reads current from a BatteryInfo. Every other type reads value from a RecordEntry.
 */
public final class RecordFieldFunction implements Function {
    public final int type;

    public RecordFieldFunction(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object batteryRecord) {
        switch (type) {
            case 0:
                return ((BatteryInfo) batteryRecord).current;
            default:
                return ((RecordEntry) batteryRecord).value;
        }
    }
}
