// Stand-in for the InMobi SDK (an ad SDK not used here): an SDK view (minified name j6_2); its click step has nothing to do here.
package com.inmobi.media;

import android.view.View;

public class j6_2 {
    public static void a(j6_2 view, View clicked) {
    }
}
