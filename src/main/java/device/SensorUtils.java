/*
 * Checks whether a sensor list holds a sensor of a given type.
 */
package device;

import android.hardware.Sensor;

import java.util.List;

public final class SensorUtils {
    public static final int defaultType = 0;

    /**
     * 判断传感器组是否存在给定类型传感器
     */
    public static boolean containsSensorType(int type, List<Sensor> sensors) {
        // Null or empty lists return false without iterating; otherwise the first sensor whose
        // type matches returns true.
        if (sensors == null || sensors.isEmpty()) {
            return false;
        }

        for (Sensor sensor : sensors) {
            if (sensor.getType() == type) {
                return true;
            }
        }

        return false;
    }
}
