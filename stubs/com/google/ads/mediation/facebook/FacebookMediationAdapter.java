// Stand-in for the Google Mobile Ads mediation adapter for Meta Audience Network (an ad library not used here):
// the error conversion the app calls.
package com.google.ads.mediation.facebook;

public class FacebookMediationAdapter {
    public static final String TAG = "FacebookMediationAdapter";
    public static final String ERROR_DOMAIN = "com.google.ads.mediation.facebook";
    public static final String FACEBOOK_SDK_ERROR_DOMAIN = "com.facebook.ads";

    public static com.google.android.gms.ads.AdError getAdError(com.facebook.ads.AdError error) {
        return new com.google.android.gms.ads.AdError(error.getErrorCode(), error.getErrorMessage(), FACEBOOK_SDK_ERROR_DOMAIN);
    }
}
