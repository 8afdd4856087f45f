// Stand-in for the Unity Ads SDK (an ad SDK not used here): its token step (a) answers that no token is available.
package com.unity3d.services.ads;

import com.unity3d.ads.IUnityAdsTokenListener;

public final class UnityAdsImplementation {
    private UnityAdsImplementation() {
    }

    public static void a(IUnityAdsTokenListener listener) {
        if (listener != null) {
            listener.onUnityAdsTokenReady(null);
        }
    }
}
