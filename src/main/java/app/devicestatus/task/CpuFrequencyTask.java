/*
 * Timer task that samples CPU load, storage size and battery state for DeviceStatusActivity and
 * hands each result to the UI side. Each run reads the CPU figure from sysfs and lazily creates
 * the shared StorageSizeProvider. It posts both values through the activity's main handler. It
 * then posts battery info to the battery card, but only when that info could be read.
 */
package app.devicestatus.task;

import androidx.media3.common.util.d_2;

import app.util.BatteryInfoReader;

import device.LoggerHolder;

import logging.Logger2;

import java.io.RandomAccessFile;
import java.util.TimerTask;

import ora.lib.devicestatus.ui.activity.DeviceStatusActivity;

import storageinfo.StorageSizeProvider;

import storage.StorageSize;

import app.callback2.BackgroundTaskRunnable;

public final class CpuFrequencyTask extends TimerTask {
    public final DeviceStatusActivity activity;

    public CpuFrequencyTask(DeviceStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        final DeviceStatusActivity activity = this.activity;
        int cpuRate = getCurCpuFreq();
        if (StorageSizeProvider.instance == null) {
            // This is double-checked locking: the re-check inside the lock stops two concurrent
            // runs from each building a provider.
            synchronized (StorageSizeProvider.class) {
                if (StorageSizeProvider.instance == null) {
                    StorageSizeProvider.instance = new StorageSizeProvider(activity);
                }
            }
        }
        final StorageSize storageRate = StorageSizeProvider.instance.getStorageSize();
        // The values are posted rather than applied because a TimerTask runs on the timer's own
        // thread, not the UI thread.
        activity.mainHandler.post(new BackgroundTaskRunnable(activity, cpuRate, storageRate));

        final BatteryInfoReader.BatteryInfo batteryInfo = BatteryInfoReader.readBatteryInfo(activity);
        // A null reading skips only the battery update; the CPU and storage values were already
        // posted above.
        if (batteryInfo == null) {
            return;
        }

        activity.batteryCard.post(new d_2(27, activity, batteryInfo));
    }

    // Sum of the current frequencies of all cores as a percentage of cpu0's maximum frequency times the core count.
    private static int getCurCpuFreq() {
        int result = 0;
        String maxfreq;
        Logger2 logger = LoggerHolder.logger;
        try {
            String pathMaxFre = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
            RandomAccessFile mRandomAccessFile = new RandomAccessFile(pathMaxFre, "r");

            maxfreq = mRandomAccessFile.readLine();
            // A missing or non-numeric max frequency throws here, and the method then returns 0.
            double mMaxCPUFreq = Double.parseDouble(maxfreq);
            logger.debug("maxfreq: " + mMaxCPUFreq);
            mRandomAccessFile.close();
            double curfreq = 0;
            int coreCount = Runtime.getRuntime().availableProcessors();
            for (int i = 0; i < coreCount; i++) {
                String path = "/sys/devices/system/cpu/cpu" + i + "/cpufreq/scaling_cur_freq";
                // A core whose file cannot be read or parsed adds nothing to the sum, but the loop
                // goes on to the next core.
                try (RandomAccessFile mRandomAccessFile2 = new RandomAccessFile(path, "r")) {

                    String currentFreq = mRandomAccessFile2.readLine();
                    logger.debug("curfreg " + i + ": " + currentFreq);
                    curfreq += Double.parseDouble(currentFreq);
                    mRandomAccessFile2.close();
                } catch (Exception ex) {
                    logger.error(null, ex);
                }
            }
            // For example, with a max of 2,000,000 and 4 cores whose current values sum to
            // 4,000,000, the result is 4,000,000*100/(2,000,000*4) = 50; the cast truncates toward
            // zero.
            result = (int) (curfreq * 100 / (mMaxCPUFreq * coreCount));
        } catch (Exception e) {
            logger.error(null, e);
        }
        return result;
    }
}
