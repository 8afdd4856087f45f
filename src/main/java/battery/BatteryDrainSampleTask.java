/*
 * Does the same sampling as the charge task but for drainRecords: it reads the current with an
 * elapsed-realtime stamp, trims to the configured size, then calls onDrainSample.
 */
package battery;

import android.os.SystemClock;

import batteryinfo.BatteryRecord;

import config.RemoteConfig;

import java.util.TimerTask;

public final class BatteryDrainSampleTask extends TimerTask {
    public final BatteryInfoManager manager;

    public BatteryDrainSampleTask(BatteryInfoManager batteryInfoManager) {
        this.manager = batteryInfoManager;
    }

    @Override
    public final void run() {
        BatteryRecord batteryRecord = new BatteryRecord();
        batteryRecord.value = this.manager.readCurrent();
        batteryRecord.elapsedTime = SystemClock.elapsedRealtime();
        synchronized (this.manager.drainRecords) {
            this.manager.drainRecords.add(batteryRecord);
            long maxSize = RemoteConfig.getInstance().getLong(60L, "app", "BatteryDrainRecordsSize");
            if (((long) this.manager.drainRecords.size()) > maxSize) {
                // Index 0 is the oldest sample, and one is removed per run: with a limit of 60 and
                // 61 entries, 60 remain.
                this.manager.drainRecords.remove(0);
            }
        }
        // Runs after the lock is released, so the callback does not hold drainRecords.
        this.manager.onDrainSample();
    }
}
