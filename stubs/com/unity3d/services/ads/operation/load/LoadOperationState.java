// Stand-in for the Unity Ads SDK (an ad SDK not used here): a pending load; its failure step (b) reports the error to the load listener.
package com.unity3d.services.ads.operation.load;

import com.unity3d.ads.IUnityAdsLoadListener;
import com.unity3d.ads.UnityAds;

public class LoadOperationState {
    public final String placementId;
    public final IUnityAdsLoadListener listener;

    public LoadOperationState(String placementId, IUnityAdsLoadListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void b(LoadOperationState state, UnityAds.UnityAdsLoadError error, String message) {
        if (state.listener != null) {
            state.listener.onUnityAdsFailedToLoad(state.placementId, error, message);
        }
    }
}
