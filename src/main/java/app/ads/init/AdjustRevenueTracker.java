/*
 * Forwards each ad impression to Adjust as ad revenue with network, unit and placement. The source
 * is always the fixed "applovin_max_sdk", whichever network served the ad.
 */
package app.ads.init;

import android.app.Application;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAdRevenue;

import adevent.AdImpressionInfo;
import ads.analytics.AdReporterRegistry;
import app.core.AdjustEventConfig;
import logging.Logger2;

public final class AdjustRevenueTracker implements AdReporterRegistry.AdImpressionListener {
    @Override
    public final void onAdImpression(Application application, AdImpressionInfo adImpressionInfo) {
        String currency;
        // Touches AdjustEventConfig so its static state is initialized.
        Logger2 logger = AdjustEventConfig.logger;
        AdjustAdRevenue adjustAdRevenue = new AdjustAdRevenue("applovin_max_sdk");
        Double revenue = adImpressionInfo.revenue;
        String currencyCode = adImpressionInfo.currency;
        // TextUtils.isEmpty is true for null or empty text, so an impression with no currency
        // sends its revenue tagged as "USD".
        if (TextUtils.isEmpty(currencyCode)) {
            currency = "USD";
        } else {
            currency = currencyCode;
        }
        adjustAdRevenue.setRevenue(revenue, currency);
        adjustAdRevenue.setAdRevenueNetwork(adImpressionInfo.network);
        adjustAdRevenue.setAdRevenueUnit(adImpressionInfo.adUnit);
        adjustAdRevenue.setAdRevenuePlacement(adImpressionInfo.placement);
        Adjust.trackAdRevenue(adjustAdRevenue);
    }
}
