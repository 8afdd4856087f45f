// Stand-in for Google Mobile Ads (play-services-ads, not served here): events a mediated native ad reports.
package com.google.android.gms.ads.mediation;

public interface MediationNativeAdCallback extends MediationAdCallback {
    void onVideoComplete();
}
