package battery;

import java.util.TimerTask;

/**
 * Runs every second and takes a realtime sample (current, voltage, temperature) for the live
 * battery views.
 */
public final class RealtimeSampleTask extends TimerTask {
    public final BatteryInfoManager manager;
    public final BatteryInfoSampleTask infoSampleTask;

    public RealtimeSampleTask(BatteryInfoManager batteryInfoManager) {
        this.manager = batteryInfoManager;
        this.infoSampleTask = new BatteryInfoSampleTask(batteryInfoManager);
    }

    @Override
    public final void run() {
        infoSampleTask.run();
    }
}
