// Stand-in for the Facebook SDK's app event queue (analytics, not used here; minified name c_2).
package com.facebook.appevents;

public final class c_2 {
    /** Whether the queue was already started. */
    public static boolean e;

    private c_2() {
    }
}
