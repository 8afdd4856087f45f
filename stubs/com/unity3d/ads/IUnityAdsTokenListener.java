// Stand-in for the Unity Ads SDK (an ad SDK not used here): receives a bidding token (null when none is available).
package com.unity3d.ads;

public interface IUnityAdsTokenListener {
    void onUnityAdsTokenReady(String token);
}
