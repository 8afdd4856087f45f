// Stand-in for the InMobi SDK (an ad SDK not used here): its ad quality screenshot step (minified name d0_2); no ad is ever shown here, so there is nothing to capture.
package com.inmobi.media;

import android.view.View;

import com.inmobi.adquality.models.AdQualityControl;

public class d0_2 {
    public static void a(d0_2 manager, AdQualityControl control, View adView) {
    }
}
