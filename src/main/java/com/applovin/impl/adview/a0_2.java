package com.applovin.impl.adview;

import android.app.NotificationChannel;

/**
 * Shared outlined helpers (project code, not the ad SDK).
 */
public final class a0_2 {
    private a0_2() {
    }

    /**
     * A silent channel: no sound.
     */
    public static void f(NotificationChannel channel) {
        channel.setSound(null, null);
    }
}
