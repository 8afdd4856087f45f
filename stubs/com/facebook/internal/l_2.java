// Stand-in for the Facebook SDK (analytics, not used here): its feature switches (minified name l_2); no feature is on.
package com.facebook.internal;

public final class l_2 {
    private l_2() {
    }

    /** Hears whether a feature is enabled (minified name a_2). */
    public interface a_2 {
        void h(boolean enabled);
    }

    public enum b {
        OnDeviceEventProcessing
    }

    public static boolean c(b feature) {
        return false;
    }
}
