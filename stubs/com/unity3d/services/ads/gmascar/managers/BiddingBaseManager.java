// Stand-in for the Unity Ads SDK (an ad SDK not used here): the bidding token manager; no token is fetched.
package com.unity3d.services.ads.gmascar.managers;

public class BiddingBaseManager {
    public static void a(BiddingBaseManager manager, String token) {
    }
}
