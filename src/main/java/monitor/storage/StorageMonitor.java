/*
 * Reports internal storage usage on the default EventBus at intervals. Each MonitorThread
 * remembers the lastUpdateTime it was started with and loops only while that still matches. A new
 * start or a stop therefore retires older threads without interrupting them. Each pass sleeps
 * 600000 ms (ten minutes) and then posts a StorageUsageStateEvent built from available and total
 * internal bytes, so the first report arrives ten minutes after start.
 */
package monitor.storage;

import android.annotation.SuppressLint;
import android.content.Context;

import app.util.AppUtils;

import device.StorageUtils;

import logging.Logger2;

import org.greenrobot.eventbus.EventBus;

import events.CleanResult;
import events.StorageUsageStateEvent;

public final class StorageMonitor {

    public static final Logger2 log = new Logger2(StorageMonitor.class.getSimpleName());

    @SuppressLint({"StaticFieldLeak"})
    public static volatile StorageMonitor instance;

    public boolean monitoring = false;
    /**
     * Volatile so that a value written by the caller of start or stop is seen by each
     * MonitorThread's loop; 0 marks the stopped state.
     */
    public volatile long lastUpdateTime = 0;
    public final Context appContext;

    public StorageMonitor(Context context) {
        // Keeps only the application context, so an Activity passed in is not held.
        this.appContext = context.getApplicationContext();
    }

    public final class MonitorThread extends Thread {
        public final long startTime;

        public MonitorThread(long startTime) {
            this.startTime = startTime;
        }

        @Override
        public final void run() {
            // Keeps running until the monitor is restarted or stopped
            while (this.startTime == StorageMonitor.this.lastUpdateTime) {
                // The stamp is tested only before sleeping, so a stop or restart during this sleep
                // still lets one more event be posted before the loop exits.
                AppUtils.sleepQuietly(600000L);
                StorageMonitor.log.log("post StorageUsageUpdateEvent");
                EventBus bus = EventBus.getDefault();
                StorageMonitor.this.getClass();
                long availableBytes = StorageUtils.getInternalAvailableBytes();
                long totalBytes = StorageUtils.getInternalTotalBytes();
                CleanResult cleanResult = new CleanResult(availableBytes, totalBytes);
                bus.post(new StorageUsageStateEvent(cleanResult));
            }
            StorageMonitor.log.log("stopMonitorStorage");
        }
    }
}
