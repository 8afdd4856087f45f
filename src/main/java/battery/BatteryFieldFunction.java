package battery;

import android.content.Intent;

import batteryinfo.BatteryInfo;

import logging.Logger2;

import java.util.function.Function;

import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;

/**
 * Type 0 reads temperature from a BatteryInfo. Any other type treats the input as an Intent and
 * returns its "type" string extra.
 */
public final class BatteryFieldFunction implements Function {
    public final int type;

    public BatteryFieldFunction(int i) {
        this.type = i;
    }

    @Override
    public final Object apply(Object batteryRecord) {
        switch (type) {
            case 0:
                return ((BatteryInfo) batteryRecord).temperature;
            default:
                {
                    Intent intent = (Intent) batteryRecord;
                    Logger2 logger = AddWidgetBroadcastReceiver.LOGGER;
                    return intent.getStringExtra("type");
                }
        }
    }
}
