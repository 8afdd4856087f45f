package app.appopen;

import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velvotra.core.AdsConfig;
import com.velvotra.core.AdsManager;
import com.velvotra.core.PresenterDispatcher;
import com.velvotra.core.d_2;

import ads.NativeAdStyle;
import logging.Logger2;

/**
 * Puts the MAX native ad it was given into a container. Without an ad, the dismiss listener is told at once.
 */
public final class MaxNativeAdPresenter extends AdsManager.NativeAdPresenter<MaxAd, MaxNativeAdLoader, MaxNativeAdView> {
    public static final Logger2 LOGGER = new Logger2("MaxNativeAdPresenter");

    public final AdsConfig adsConfig;

    public MaxNativeAdPresenter(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    @Override
    public void show(@NonNull ViewGroup viewGroup, @NonNull NativeAdStyle nativeAdStyle, @NonNull String placementName,
                     AdsManager.AdDismissListener adDismissListener) {
        MaxNativeAdView view = nativeAdView;
        if (view == null) {
            LOGGER.debug("No native ad to show, scene: " + placementName);
            if (adDismissListener != null) {
                adDismissListener.onAdDismissed();
            }
            return;
        }
        ViewParent parent = view.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(view);
        }
        viewGroup.removeAllViews();
        viewGroup.addView(view);
        for (d_2.a_2 listener : adsConfig.listeners) {
            listener.b(placementName);
        }
    }

    @Override
    public void destroy() {
        PresenterDispatcher.getInstance().pendingPresenters.remove(this);
        if (nativeAdLoader != null) {
            nativeAdLoader.destroy(nativeAd);
        }
        nativeAdLoader = null;
        nativeAd = null;
        nativeAdView = null;
        listener = null;
    }
}
