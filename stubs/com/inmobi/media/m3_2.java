// Stand-in for the InMobi SDK (an ad SDK not used here): an ad view of the SDK (minified name m3_2); its touch handlers never consume a touch here.
package com.inmobi.media;

import android.view.MotionEvent;
import android.view.View;

public class m3_2 {
    public static boolean a(m3_2 adView, View view, MotionEvent event) {
        return false;
    }

    public static boolean b(m3_2 adView, View view, MotionEvent event) {
        return false;
    }

    public static boolean d(m3_2 adView, View view, MotionEvent event) {
        return false;
    }
}
