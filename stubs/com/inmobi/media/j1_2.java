// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK ad container (minified name j1_2); its posted steps have nothing to do here.
package com.inmobi.media;

public class j1_2 {
    public static void a(j1_2 container, n9_2 webView, int progress) {
    }

    public static void b(j1_2 container) {
    }

    public static void e(j1_2 container) {
    }

    public static void f(j1_2 container) {
    }
}
