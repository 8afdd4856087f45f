// Stand-in for the InMobi SDK (an ad SDK not used here): an ad view layout of the SDK (minified name m3_2); its touch handlers never consume a touch here.
package com.inmobi.media;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public class m3_2 extends RelativeLayout {
    public m3_2(Context context) {
        super(context);
    }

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
