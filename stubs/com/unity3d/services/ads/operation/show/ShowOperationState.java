// Stand-in for the Unity Ads SDK (an ad SDK not used here): a running show; its completion step (a) reports to the
// show listener.
package com.unity3d.services.ads.operation.show;

import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;

public class ShowOperationState {
    public final String placementId;
    public final IUnityAdsShowListener listener;

    public ShowOperationState(String placementId, IUnityAdsShowListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public static void d(ShowOperationState state, UnityAds.UnityAdsShowError error, String message) {
    }

    public static void b(ShowOperationState state, String message) {
    }

    public static void a(ShowOperationState state, UnityAds.UnityAdsShowCompletionState completionState) {
        if (state.listener != null) {
            state.listener.onUnityAdsShowComplete(state.placementId, completionState);
        }
    }
}
