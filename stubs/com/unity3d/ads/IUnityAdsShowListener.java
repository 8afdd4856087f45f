// Stand-in for the Unity Ads SDK (an ad SDK not used here): told how a show ended.
package com.unity3d.ads;

public interface IUnityAdsShowListener {
    void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState state);
}
