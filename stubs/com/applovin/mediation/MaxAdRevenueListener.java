// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here).
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
