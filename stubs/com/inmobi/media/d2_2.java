// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK event tracker (minified name d2_2); nothing is tracked here.
package com.inmobi.media;

public class d2_2 {
    public static void b(String url, boolean isTracker, q1_2 callback) {
    }

    /** Sends one tracker request on the given handler: nothing is sent here. */
    public static class b {
        public static void a(b2_2 request, android.os.Handler handler, b tracker) {
        }
    }
}
