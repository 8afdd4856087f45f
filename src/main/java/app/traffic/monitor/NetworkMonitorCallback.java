/*
 * Reacts to the network observer starting and stopping. Starting stamps TrafficMonitor.startedAt
 * and launches a MonitorThread bound to that stamp. Stopping resets the stamp to 0, so that
 * thread's loop ends at its next check.
 */
package app.traffic.monitor;

import android.os.SystemClock;

import network.NetworkStateObserver;

public final class NetworkMonitorCallback implements NetworkStateObserver.Listener {
    public final TrafficMonitor monitor;

    public NetworkMonitorCallback(TrafficMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public final void onStarted() {
        TrafficMonitor trafficMonitor = this.monitor;
        trafficMonitor.startedAt = SystemClock.elapsedRealtime();
        TrafficMonitor target = this.monitor;
        target.getClass();
        TrafficMonitor.logger.info("startMonitorNetwork");
        // The thread keeps its own copy of the stamp and compares it with startedAt before every
        // cycle.
        target.new MonitorThread(target.startedAt).start();
    }

    @Override
    public final void onStopped() {
        this.monitor.startedAt = 0;
    }
}
