package max;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAd;
import com.velvotra.core.AdsConfig;
import com.velvotra.core.d_2;

import java.util.Locale;

import adevent.AdImpressionInfo;
import ads.AdType;
import logging.Logger2;

/**
 * Turns a paid ad impression (MAX revenue callback or AdMob paid event) into an AdImpressionInfo and hands it to
 * every ad event listener of the config, which pass it on to the revenue reporters.
 */
public final class AdRevenueLogger {
    public static final Logger2 log = new Logger2("AdRevenueLogger");

    private AdRevenueLogger() {
    }

    /** A MAX impression. */
    public static void logRevenue(@NonNull Context context, @NonNull AdType adType, @NonNull MaxAd ad, @Nullable String scene,
                                  @Nullable AdsConfig adsConfig) {
        AdImpressionInfo info = new AdImpressionInfo(adType, "applovin_max", "max", ad.getNetworkName(), ad.getAdUnitId(),
                scene != null ? scene : ad.getPlacement(), ad.getRevenue(), "USD", ad.getRevenuePrecision(), countryCode());
        dispatch(info, adsConfig);
    }

    /** An AdMob impression; revenue in currency units. */
    public static void reportRevenue(@NonNull Context context, @NonNull AdType adType, @Nullable String responseId, @NonNull String unitType,
                                     @Nullable String adUnitId, double revenue, @NonNull String precision, @Nullable String placement,
                                     @Nullable AdsConfig adsConfig) {
        log.debug("AdMob paid event, " + unitType + ", responseId: " + responseId);
        AdImpressionInfo info = new AdImpressionInfo(adType, "admob_native", "admob", "admob", adUnitId, placement, revenue, "USD",
                precision, countryCode());
        dispatch(info, adsConfig);
    }

    private static String countryCode() {
        return Locale.getDefault().getCountry();
    }

    private static void dispatch(AdImpressionInfo info, @Nullable AdsConfig adsConfig) {
        log.debug("==> onAdImpression, " + info);
        if (adsConfig == null) {
            return;
        }
        for (d_2.a_2 listener : adsConfig.listeners) {
            listener.a(info);
        }
    }
}
