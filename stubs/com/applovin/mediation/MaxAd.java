// Stand-in for AppLovin MAX (applovin-sdk, an ad SDK not used here): a loaded ad as revenue callbacks see it.
package com.applovin.mediation;

public interface MaxAd {
    MaxAdFormat getFormat();

    String getAdUnitId();

    String getNetworkName();

    String getNetworkPlacement();

    String getPlacement();

    double getRevenue();

    String getRevenuePrecision();

    String getCreativeId();
}
