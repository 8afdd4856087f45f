// Stand-in for the Unity Ads SDK (an ad SDK not used here): its SDK state; a failed initialisation is told to the listener through its own failure callback.
package com.unity3d.services.core.properties;

import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;

public final class SdkProperties {
    private SdkProperties() {
    }

    public static void a(IUnityAdsInitializationListener listener, UnityAds.UnityAdsInitializationError error, String message) {
        if (listener != null) {
            listener.onInitializationFailed(error, message);
        }
    }
}
