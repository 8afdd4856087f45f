/*
 * Links a StateMonitor's start and stop callbacks to a StorageMonitor. start stamps lastUpdateTime
 * and launches a polling thread tagged with that stamp. stop clears the stamp to 0, which ends any
 * running thread's loop.
 */
package monitor.storage;

import android.os.SystemClock;

import monitor.StateMonitor;

public final class MonitorListener implements StateMonitor.MonitorCallback {

    public final StorageMonitor monitor;

    public MonitorListener(StorageMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void start() {
        monitor.lastUpdateTime = SystemClock.elapsedRealtime();
        StorageMonitor storageMonitor = monitor;
        // Throws NullPointerException here if no monitor was supplied.
        storageMonitor.getClass();
        StorageMonitor.log.log("startMonitorStorage");
        storageMonitor.new MonitorThread(storageMonitor.lastUpdateTime).start();
    }

    @Override
    public final void stop() {
        monitor.lastUpdateTime = 0L;
    }
}
