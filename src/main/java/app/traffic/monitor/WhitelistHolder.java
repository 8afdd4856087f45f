/*
 * Holds one shared list of package names, created lazily and filled by
 * TrafficMonitor.updateTrafficStats. The static block only creates a logger.
 */
package app.traffic.monitor;

import android.annotation.SuppressLint;

import logging.Logger2;

import java.util.ArrayList;

public final class WhitelistHolder {
    @SuppressLint({"StaticFieldLeak"})
    public static WhitelistHolder instance;

    public final ArrayList packageNames = new ArrayList();

    static {
        Logger2.create(WhitelistHolder.class);
    }
}
