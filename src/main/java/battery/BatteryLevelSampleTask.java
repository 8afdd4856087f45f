package battery;

import java.util.TimerTask;

/**
 * Runs every minute: refreshes the level from the battery broadcast and takes a discharge sample,
 * so the time left is estimated while the device runs on battery.
 */
public final class BatteryLevelSampleTask extends TimerTask {
    public final BatteryInfoManager manager;
    public final BatteryDrainSampleTask drainSampleTask;

    public BatteryLevelSampleTask(BatteryInfoManager batteryInfoManager) {
        this.manager = batteryInfoManager;
        this.drainSampleTask = new BatteryDrainSampleTask(batteryInfoManager);
    }

    @Override
    public final void run() {
        try {
            manager.getBatteryIntent();
            if (!manager.isCharging()) {
                drainSampleTask.run();
            }
        } catch (Exception e) {
            BatteryInfoManager.logger.error("BatteryLevelSampleTask", e);
        }
    }
}
