package app.appopen;

import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.velvotra.core.AdsManager;

import ads.ActivityHolder;
import ads.AdConfig;
import ads.AdType;
import adkit.RetryHelper;
import logging.Logger2;

/**
 * Loads MAX rewarded ads while ads are running; a failed load is retried with backoff.
 */
public final class MaxRewardAdController implements AdsManager.RewardAdController {
    public static final Logger2 LOGGER = new Logger2("MaxRewardAdController");

    public final Context context;
    public final RetryHelper retryHelper = new RetryHelper();
    public MaxRewardedAd rewardedAd;
    public boolean isLoading = false;
    public boolean paused = false;

    public MaxRewardAdController(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadAd() {
        retryHelper.reset();
        doLoadAd();
    }

    public void doLoadAd() {
        AdsManager adsManager = AdsManager.getInstance();
        AdConfig adConfig = adsManager.adConfig;
        if (adConfig == null || paused || isLoading || (rewardedAd != null && rewardedAd.isReady())) {
            return;
        }
        String adUnitId = adConfig.getAdUnitId(AdType.Rewarded);
        if (TextUtils.isEmpty(adUnitId)) {
            LOGGER.debug("RewardedAdUnitId is empty, do not load");
            return;
        }
        if (adsManager.adUnitConfig == null || !adsManager.adUnitConfig.canShowAd(AdType.Rewarded)) {
            return;
        }
        Context holder = ActivityHolder.getInstance().currentActivity;
        isLoading = true;
        rewardedAd = MaxRewardedAd.getInstance(adUnitId, holder != null ? holder : context);
        rewardedAd.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd ad) {
                isLoading = false;
                retryHelper.reset();
            }

            @Override
            public void onAdLoadFailed(String unitId, MaxError error) {
                LOGGER.error("==> onAdLoadFailed, errorCode: " + error.getCode() + ", message: " + error.getMessage(), null);
                isLoading = false;
                retryHelper.scheduleRetry(MaxRewardAdController.this::doLoadAd);
            }

            @Override
            public void onAdDisplayed(MaxAd ad) {
            }

            @Override
            public void onAdHidden(MaxAd ad) {
                loadAd();
            }

            @Override
            public void onAdClicked(MaxAd ad) {
            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, MaxError error) {
                loadAd();
            }
        });
        rewardedAd.loadAd();
    }

    @Override
    public void resume() {
        paused = false;
        loadAd();
    }

    @Override
    public void pause() {
        paused = true;
        retryHelper.reset();
    }
}
