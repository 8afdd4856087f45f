package admob;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.ResponseInfo;
import com.velvotra.core.AdsConfig;

import ads.AdType;
import max.AdRevenueLogger;

/**
 * Reports the revenue of an AdMob paid event through the app's revenue logger.
 */
public final class AdmobRevenueLogger {
    private AdmobRevenueLogger() {
    }

    public static void logPaidEvent(Context context, AdType adType, String adUnitId, @Nullable ResponseInfo responseInfo,
                                    AdValue adValue, String scene, AdsConfig adsConfig) {
        // Micros are whole currency units times one million: 1,500,000 gives 1.5.
        double revenue = adValue.getValueMicros() / 1000000.0d;
        // Precision codes 1, 2 and 3 are estimated, publisher_defined and exact.
        String precision;
        switch (adValue.getPrecisionType()) {
            case 1:
                precision = "estimated";
                break;
            case 2:
                precision = "publisher_defined";
                break;
            case 3:
                precision = "exact";
                break;
            default:
                precision = "undefined";
        }
        String responseId = responseInfo == null ? null : responseInfo.getResponseId();
        // The unit type names the format, e.g. "interstitial_unit" or "app_open_unit".
        AdRevenueLogger.reportRevenue(context, adType, responseId, adType.getName() + "_unit", adUnitId, revenue, precision, scene, adsConfig);
    }
}
