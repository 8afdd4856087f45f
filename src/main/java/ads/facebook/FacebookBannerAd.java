package ads.facebook;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAd;
import com.google.android.gms.ads.mediation.MediationBannerAdCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;

/**
 * Bridges Audience Network banner events to the Google Mobile Ads mediation callbacks. Load
 * results go to loadCallback. Clicks and impressions go to bannerCallback once the load has
 * succeeded.
 */
public final class FacebookBannerAd implements MediationBannerAd, AdListener {

    /**
     * Notified when the ad loads or fails to load.
     */
    public final MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback;
    /**
     * Used to forward ad events back to Google.
     */
    public MediationBannerAdCallback bannerCallback;
    /**
     * Facebook banner ad.
     */
    public AdView adView;
    /**
     * View returned by {@link #getView()}.
     */
    public FrameLayout container;

    /**
     * Constructor.
     *
     * @param adConfiguration Banner request configuration (not used here).
     * @param loadCallback    Notified when the ad fails to load or is successfully loaded.
     */
    public FacebookBannerAd(MediationBannerAdConfiguration adConfiguration, MediationAdLoadCallback<MediationBannerAd, MediationBannerAdCallback> loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad failed to load.
        com.google.android.gms.ads.AdError error = FacebookMediationAdapter.getAdError(adError);
        Log.w(FacebookMediationAdapter.TAG, error.getMessage());
        // bannerCallback stays null after a failure, so any later clicks or impressions are not
        // forwarded.
        loadCallback.onFailure(error);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded.
        // MediationBannerAdCallback forwards ad events back to the Google Mobile Ads SDK.
        // Call the onSuccess() method of the loadCallback to forward callbacks back to the
        // Google Mobile Ads SDK. onSuccess() returns a MediationBannerAdCallback.
        bannerCallback = loadCallback.onSuccess(this);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked.
        if (bannerCallback != null) {
            // One click is reported as three events in this order: click, opened, then left
            // application.
            bannerCallback.reportAdClicked();
            bannerCallback.onAdOpened();
            bannerCallback.onAdLeftApplication();
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged.
        if (bannerCallback != null) {
            // Impressions before a successful load are not reported.
            bannerCallback.reportAdImpression();
        }
    }

    @NonNull
    @Override
    public View getView() {
        return container;
    }

}
