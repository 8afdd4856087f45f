// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): posts the "no fill" answer of a load on the main thread, as the SDK answers.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static void answer(MaxAdListener listener, String adUnitId) {
        if (listener != null) {
            MAIN.post(() -> listener.onAdLoadFailed(adUnitId, MaxErrorImpl.NO_FILL));
        }
    }

    public static void answer(com.applovin.mediation.nativeAds.MaxNativeAdListener listener, String adUnitId) {
        if (listener != null) {
            MAIN.post(() -> listener.onNativeAdLoadFailed(adUnitId, MaxErrorImpl.NO_FILL));
        }
    }
}
