/*
 * Wraps the process-wide TrafficMonitor: the constructor creates that shared instance on first use
 * and keeps a reference to it in cache.
 */
package app.cache;

import android.annotation.SuppressLint;
import android.content.Context;

import app.traffic.monitor.TrafficMonitor;

public final class CacheHelper {
    @SuppressLint("StaticFieldLeak")
    public static CacheHelper sInstance;
    public final TrafficMonitor cache;

    public CacheHelper(Context context) {
        // Checked again under the class lock, so two constructors running at once build only one
        // TrafficMonitor.
        if (TrafficMonitor.instance == null) {
            synchronized (TrafficMonitor.class) {
                if (TrafficMonitor.instance == null) {
                    TrafficMonitor.instance = new TrafficMonitor(context);
                }
            }
        }
        cache = TrafficMonitor.instance;
    }
}
