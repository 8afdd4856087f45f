// Stand-in for the Adjust SDK (attribution, not used here): tracking accepts and drops.
package com.adjust.sdk;

public final class Adjust {
    private Adjust() {
    }

    public static void trackAdRevenue(AdjustAdRevenue adRevenue) {
    }
}
