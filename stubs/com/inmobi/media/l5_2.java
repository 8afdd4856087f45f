// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK component (minified name l5_2); its posted steps have nothing to do here.
package com.inmobi.media;

public class l5_2 {
    public static void a(l5_2 component, int value) {
    }

    public static void a(l5_2 component, n9_2 webView, android.content.Context context) {
    }

    public static void b(l5_2 component) {
    }
}
