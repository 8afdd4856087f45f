// Stand-in for Google Mobile Ads (play-services-ads, not served here): events a mediated ad reports.
package com.google.android.gms.ads.mediation;

public interface MediationAdCallback {
    void onAdOpened();

    void onAdClosed();

    void reportAdImpression();

    void reportAdClicked();
}
