// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK view controller (minified name c7_2); its click step has nothing to do here.
package com.inmobi.media;

import android.view.View;

public class c7_2 {
    public static void a(c7_2 controller, k7_2 container, android.view.ViewGroup parent) {
    }

    public static void a(c7_2 controller, q6_2 asset, View view) {
    }
}
