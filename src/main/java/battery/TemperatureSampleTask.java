/*
 * Reads the battery temperature from the manager's battery intent and converts it to the user's
 * unit. It posts a TemperatureChangedEvent only when the result is positive, and the event carries
 * no reading.
 */
package battery;

import android.content.Intent;

import events.TemperatureChangedEvent;

import java.util.TimerTask;

import util.IoUtils;

public final class TemperatureSampleTask extends TimerTask {
    public final BatteryInfoManager manager;

    public TemperatureSampleTask(BatteryInfoManager batteryInfoManager) {
        this.manager = batteryInfoManager;
    }

    @Override
    public final void run() {
        boolean valid = true;
        int temperatureUnit = IoUtils.getTemperatureUnit(this.manager.context);
        Intent intent = this.manager.getBatteryIntent();
        // Stays -1 when the intent is missing or its extra is not positive, and the check below
        // treats that as invalid.
        float temperature = -1.0f;
        if (intent != null) {
            int intExtra = intent.getIntExtra("temperature", -1);
            if (intExtra > 0) {
                // The extra is in tenths of a degree; unit 1 keeps Celsius, otherwise convert to Fahrenheit
                temperature = temperatureUnit == 1 ? ((float) intExtra) / 10.0f : (((float) intExtra) / 10.0f * 1.8f) + 32.0f;
            }
        }
        // Any positive extra gives a positive value in either unit (1 gives 0.1 or 32.18), so only
        // the -1 default fails here.
        if (temperature <= 0.0f) {
            valid = false;
        }
        if (valid) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new TemperatureChangedEvent());
        }
    }
}
