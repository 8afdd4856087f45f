/*
 * Decides whether an ad may be shown, first globally and then for a named scene. Both checks start
 * from the same gate: a pro license or the "is_ads_disabled" flag in the "ad_config" preferences
 * turns all ads off. The scene check then reads the disabled-scene set and the interstitial
 * timestamps held by AdsManager. AdShowEventListener writes those timestamps when an interstitial
 * closes, so the two classes share that state through the manager passed to the constructor.
 */
package app.ads.init;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import adconfig.AdsConfig;
import ads.AdType;
import ads.AdUnitConfig;
import app.core.LicenseStatusHandler;
import logging.Logger2;
import util.LogUtils;
import remoteconfig.ConfigValue;
import config.RemoteConfig;

public final class AdShowChecker implements AdUnitConfig {
    public final Application application;
    public final AdsManager adsManager;

    public AdShowChecker(AdsManager adsManager, Application application) {
        this.adsManager = adsManager;
        this.application = application;
    }

    @Override
    public final boolean canShowAd(@NonNull AdType adType) {
        Application application = this.application;
        boolean canShow = false;
        boolean adsEnabled = true;
        if (!LicenseStatusHandler.isPro(application)) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", 0);
            if (sharedPreferences == null) {
                adsEnabled = true ^ false;
            } else {
                adsEnabled = true ^ sharedPreferences.getBoolean("is_ads_disabled", false);
            }
        } else {
            adsEnabled = false;
        }
        if (adsEnabled) {
            if (adType != AdType.AppOpen || !AdsConfig.isAppOpenAdDisabled()) {
                canShow = true;
            }
            return canShow;
        }
        return adsEnabled;
    }

    @Override
    public final boolean canShowAdInScene(@NonNull AdType adType, @NonNull String scene) {
        Application application = this.application;
        boolean canShow = false;
        boolean adsEnabled = true;
        if (!LicenseStatusHandler.isPro(application)) {
            SharedPreferences sharedPreferences = application.getSharedPreferences("ad_config", 0);
            if (sharedPreferences == null) {
                adsEnabled = true ^ false;
            } else {
                adsEnabled = true ^ sharedPreferences.getBoolean("is_ads_disabled", false);
            }
        } else {
            adsEnabled = false;
        }
        if (adsEnabled) {
            AdsManager adsManager = this.adsManager;
            if (adsManager.disabledScenes.contains(scene)) {
                LogUtils.logJoined("Should not show ad, scene is disabled, scene: ", scene, AdsManager.LOG);
            } else {
                if (adType == AdType.Interstitial) {
                    // elapsedRealtime counts from boot and is the same clock that
                    // onInterstitialAdClosed stores, so wall-clock changes do not shift the
                    // intervals.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    // Touches AdsConfig so its static state is initialized.
                    Logger2 logger = AdsConfig.logger;
                    ConfigValue configValue = RemoteConfig.getInstance().getConfigValue("ads", "ConfigTiny", null);
                    // Both intervals fall back to 60000 ms, both when the "ConfigTiny" value is
                    // absent and as the default passed to getLong.
                    long interval = 60000L;
                    if (configValue != null) {
                        interval = configValue.getLong(60000L, "InterstitialInterval");
                    }
                    // Example: last close at 100000 ms, now 130000 ms, interval 60000 ms gives
                    // 30000 passed, which is under the interval, so the ad is skipped. The
                    // timestamp starts at 0, so the first interstitial passes once the device has
                    // been up longer than the interval.
                    if (elapsedRealtime - adsManager.lastInterstitialShowTime < interval) {
                        SharedPreferences sharedPreferences2 = application.getSharedPreferences("ad_config", 0);
                        if (!(sharedPreferences2 != null ? sharedPreferences2.getBoolean("is_always_show_ads_enabled", false) : false)) {
                            AdsManager.LOG.debug(LogUtils.joinToBuilder("Skip show interstitial within global interval, interval: ", interval, ", passed: ")
                                    .append(elapsedRealtime - adsManager.lastInterstitialShowTime).append(", scene: ").append(scene).toString());
                            return false;
                        }
                    }
                    Long lastShowTime = (Long) adsManager.lastShowTimeEachScene.get(scene);
                    ConfigValue sceneConfigValue = RemoteConfig.getInstance().getConfigValue("ads", "ConfigTiny", null);
                    long sceneInterval;
                    if (sceneConfigValue == null) {
                        sceneInterval = 60000L;
                    } else {
                        sceneInterval = sceneConfigValue.getLong(60000L, "InterstitialIntervalEachScene");
                    }
                    // A scene with no recorded close time has no per-scene limit. Otherwise the
                    // same subtraction applies to that scene's own timestamp.
                    if (lastShowTime != null && elapsedRealtime - lastShowTime.longValue() < sceneInterval) {
                        SharedPreferences sharedPreferences3 = application.getSharedPreferences("ad_config", 0);
                        if (!(sharedPreferences3 != null ? sharedPreferences3.getBoolean("is_always_show_ads_enabled", false) : false)) {
                            AdsManager.LOG.debug(LogUtils.joinToBuilder("Skip show interstitial within each interval, interval: ", sceneInterval, ", passed: ")
                                    .append(elapsedRealtime - lastShowTime.longValue()).append(", scene: ").append(scene).toString());
                            return false;
                        }
                    }
                }
                // Reached by every type other than interstitial, and by interstitials that cleared
                // or were exempted from both interval checks.
                canShow = true;
            }
        }
        return canShow;
    }
}
