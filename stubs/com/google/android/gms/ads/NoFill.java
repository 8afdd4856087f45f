// Stand-in for Google Mobile Ads (play-services-ads, not served here): posts the "no fill" answer every load gets, on the main thread as the library answers.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static <AdT> void answer(AdLoadCallback<AdT> callback) {
        if (callback != null) {
            MAIN.post(() -> callback.onAdFailedToLoad(LoadAdError.noFill()));
        }
    }
}
