// Stand-in for the Unity Ads SDK (an ad SDK not used here): hears when an ad token is ready.
package com.unity3d.services.ads.token;

public interface INativeTokenGeneratorListener {
    void onReady(String token);
}
