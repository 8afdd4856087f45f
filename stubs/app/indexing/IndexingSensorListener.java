// Stand-in for the Facebook SDK's codeless indexing shake trigger (analytics, not used here; renamed into this package): sensor readings start no indexing.
package app.indexing;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class IndexingSensorListener implements SensorEventListener {
    @Override
    public void onSensorChanged(SensorEvent event) {
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
