// Stand-in for the InMobi SDK (an ad SDK not used here): a banner view; its load step (a) answers "no fill" through the publisher callbacks.
package com.inmobi.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.inmobi.ads.controllers.PublisherCallbacks;

public class InMobiBanner extends FrameLayout {
    public InMobiBanner(Context context) {
        super(context);
    }

    public static void a(InMobiBanner banner, PublisherCallbacks callbacks, boolean refresh) {
        if (callbacks != null) {
            callbacks.onAdLoadFailed(new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL));
        }
    }
}
