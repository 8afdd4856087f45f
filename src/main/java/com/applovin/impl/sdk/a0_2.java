package com.applovin.impl.sdk;

import android.app.NotificationChannel;

/**
 * Shared outlined helpers (project code, not the ad SDK).
 */
public final class a0_2 {
    private a0_2() {
    }

    /**
     * No vibration on the channel.
     */
    public static void e(NotificationChannel channel) {
        channel.enableVibration(false);
    }
}
