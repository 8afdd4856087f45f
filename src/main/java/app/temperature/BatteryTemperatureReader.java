package app.temperature;

import android.content.Context;

import logging.Logger2;

/**
 * Where the device status screen reads the temperature: the first thermal file holding a
 * plausible battery temperature (milli-degrees Celsius), else the battery broadcast. A failed
 * probe is remembered for the rest of the process.
 */
public final class BatteryTemperatureReader {
    public static final Logger2 LOG = Logger2.forClass(BatteryTemperatureReader.class);
    public static final String[] TEMPERATURE_FILE_PATHS = {
            "/sys/class/thermal/thermal_zone0/temp",
            "/sys/devices/virtual/thermal/thermal_zone0/temp",
            "/sys/class/thermal/thermal_zone1/temp",
            "/sys/devices/platform/battery/power_supply/battery/temp",
    };
    public static volatile BatteryTemperatureReader instance;
    public static volatile boolean readFailed;
    public static volatile String temperatureFilePath;

    public final Context context;

    public BatteryTemperatureReader(Context context) {
        this.context = context.getApplicationContext();
    }
}
