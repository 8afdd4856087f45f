package battery;

import batteryinfo.BatteryInfo;

import java.util.function.Function;

import compressentity.ImageGroup;

/**
 * Type 0 reads current from a BatteryInfo. Every other type reads the name of an ImageGroup.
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
                return ((ImageGroup) batteryRecord).name;
        }
    }
}
