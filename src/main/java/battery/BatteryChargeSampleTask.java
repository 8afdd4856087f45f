/*
 * Samples the battery current on each timer tick into the manager's chargeRecords. It caps that
 * collection at a size read from remote config, then notifies the manager through onChargeSample.
 */
package battery;

import android.os.SystemClock;

import batteryinfo.BatteryRecord;

import config.RemoteConfig;

import java.util.TimerTask;

public final class BatteryChargeSampleTask extends TimerTask {
    public final BatteryInfoManager manager;

    public BatteryChargeSampleTask(BatteryInfoManager batteryInfoManager) {
        this.manager = batteryInfoManager;
    }

    @Override
    public final void run() {
        BatteryRecord batteryRecord = new BatteryRecord();
        batteryRecord.value = this.manager.readCurrent();
        batteryRecord.elapsedTime = SystemClock.elapsedRealtime();
        // The manager's collection is itself the lock, so other code that touches chargeRecords
        // has to synchronize on it too.
        synchronized (this.manager.chargeRecords) {
            this.manager.chargeRecords.add(batteryRecord);
            long maxSize = RemoteConfig.getInstance().getLong(60L, "app", "BatteryChargeRecordsSize");
            if (((long) this.manager.chargeRecords.size()) > maxSize) {
                // Drops the first entry in iteration order. Only one entry goes per run, so a
                // lowered limit is reached over several ticks.
                this.manager.chargeRecords.remove(this.manager.chargeRecords.iterator().next());
            }
        }
        this.manager.onChargeSample();
    }
}
