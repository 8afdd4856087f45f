/*
 * Builds a BatteryInfo from the current, voltage and temperature readings and normalises their
 * units. It hands the sample to the manager's handler, logs the raw values when the preference is
 * on, and posts a BatteryInfoUpdateEvent on the default EventBus.
 */
package battery;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;

import androidx.media3.common.w_2;

import batteryinfo.BatteryInfo;
import batteryinfo.BatteryInfoUpdateEvent;

import logging.ErrorReporter;
import logging.Logger2;

import java.util.TimerTask;

import util.IoUtils;

public final class BatteryInfoSampleTask extends TimerTask {
    public final BatteryInfoManager manager;

    public BatteryInfoSampleTask(BatteryInfoManager batteryInfoManager) {
        this.manager = batteryInfoManager;
    }

    @Override
    public final void run() {
        BatteryInfoManager batteryInfoManager = this.manager;
        try {
            BatteryManager batteryManager = batteryInfoManager.batteryManager;
            Context context = batteryInfoManager.context;
            // Readings of magnitude 10000 or more are divided by 1000 below: 1500000 becomes
            // 1500.0, while 850 stays 850.0.
            int currentNow = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CURRENT_NOW);
            // Large readings are scaled down by 1000
            float current = Math.abs(currentNow) < 10000 ? currentNow : currentNow / 1000.0f;
            Intent intent = batteryInfoManager.getBatteryIntent();
            // With no battery intent, nothing is posted or logged for this tick.
            if (intent == null) {
                return;
            }
            // A reading under 10 in magnitude is multiplied below: 4 becomes 4000, while 4200
            // stays 4200.
            int voltageExtra = intent.getIntExtra("voltage", -1);
            // Small readings are scaled up by 1000
            int voltage = Math.abs(voltageExtra) < 10 ? voltageExtra * 1000 : voltageExtra;
            // Example: 305 gives 30.5 in Celsius or 86.9 in Fahrenheit, and a missing or
            // non-positive extra gives -1.
            int temperatureExtra = intent.getIntExtra("temperature", -1);
            int temperatureUnit = IoUtils.getTemperatureUnit(context);
            // The extra is in tenths of a degree; unit 1 keeps Celsius, otherwise convert to Fahrenheit
            float temperature = temperatureExtra <= 0 ? -1.0f : temperatureUnit == 1 ? temperatureExtra / 10.0f : temperatureExtra / 10.0f * 1.8f + 32.0f;
            BatteryInfo batteryInfo = new BatteryInfo(current, temperature, voltage);
            // The sample goes to the manager's handler inside a w_2, so that work runs on the
            // handler's thread rather than the timer's.
            batteryInfoManager.handler.post(new w_2(23, this, batteryInfo));
            SharedPreferences sharedPreferences = context.getSharedPreferences("battery_info", Context.MODE_PRIVATE);
            // The raw extras are logged only when the log_monitor_info preference is on.
            if (sharedPreferences != null && sharedPreferences.getBoolean("log_monitor_info", false)) {
                Logger2 logger = BatteryInfoManager.logger;
                logger.d("currentNow = " + currentNow);
                logger.d("voltage = " + voltageExtra);
                logger.d("temperature = " + temperatureExtra);
            }
            org.greenrobot.eventbus.EventBus.getDefault().post(new BatteryInfoUpdateEvent(batteryInfo));
        } catch (Exception e) {
            // Catching here keeps an exception from escaping run(). An escaped exception would end
            // the Timer's thread and stop every later tick.
            ErrorReporter.getInstance().report(new RuntimeException("mBatteryInfoTimer: " + e));
        }
    }
}
