// Stand-in for Meta Audience Network (audience-network-sdk, an ad SDK not used here): an ad.
package com.facebook.ads;

public interface Ad {
    String getPlacementId();

    void loadAd();

    void destroy();
}
