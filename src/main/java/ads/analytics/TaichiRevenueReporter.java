/*
 * Accumulates ad revenue per period in the "taichi3" preferences and fires configured analytics
 * events when the running total crosses per-country thresholds. A period is either a calendar day
 * or a 24-hour block counted from the app's first init time. onAdImpression first zeroes the total
 * when a new period starts, then adds the impression value and persists it. It then compares the
 * old and new totals against the threshold list for the impression's country. Each threshold fires
 * once per period, because the total only grows.
 */
package ads.analytics;

import android.content.Context;
import android.app.Application;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import app.config.SchedulingComponentsProvider;

import adevent.AdImpressionInfo;

import analytics.AnalyticsManager;

import logging.Logger2;
import common.PreferenceStore;

import remoteconfig.ConfigValue;
import config.RemoteConfig;
import remoteconfig.RemoteConfigArray;

public final class TaichiRevenueReporter implements AdReporterRegistry.AdImpressionListener {

    public static final Logger2 LOG = Logger2.create(TaichiRevenueReporter.class);

    /**
     * <p>
     * 1. Calculate accumulated ad revenue
     * 2. Check the threshold event defined in the config
     * </p>
     */
    @Override
    public final synchronized void onAdImpression(Application application, AdImpressionInfo info) {
        // Non-positive values are ignored, which keeps the total increasing within a period and
        // makes threshold crossings one-way.
        if (info.value <= 0) {
            return;
        }

        String countryCode = info.countryCode;

        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        SchedulingComponentsProvider scheduler = remoteConfig.createKey("taichi_v3");
        ConfigValue taichiConfig = remoteConfig.getJsonObject(scheduler, null);
        if (taichiConfig == null) {
            LOG.warn("Not find taichi_v3 remote config. Cancel send taichi event", null);
            return;
        }

        // Unlike the "aro" check, "enabled" defaults to true here, so a config without the key
        // counts as on.
        if (!taichiConfig.getBoolean("enabled", true)) {
            LOG.warn("Taichi_v3 is not enabled. Cancel send taichi event", null);
            return;
        }

        boolean enabled24Hours = taichiConfig.getBoolean("24h_mode", false);
        if (!enabled24Hours) {
            // update daily aggregated ad revenue
            // midnight - refresh
            // if today is the new day, daily revenue is 0
            String lastRecordedDate = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
            // A missing stored date (null) also counts as a new day, so the very first impression
            // starts from a zero total.
            if (!lastRecordedDate.equals(PrefStore.store.getString(application, "last_ad_revenue_record_date", null))) {
                // today, has not reported ad info
                LOG.debug("New date. Clear DailyAggregatedAdValue");
                // This reset must happen before the total is read below; the store is built with
                // the same "taichi3" name that the read uses.
                PrefStore.store.setString(application, "last_ad_revenue_record_date", lastRecordedDate);
                PrefStore.store.setFloat(application, "daily_aggregated_ad_value", 0.0f);
            }
        } else {
            LOG.debug("Use 24hourEnabled");
            SharedPreferences remoteConfigPrefs = application.getSharedPreferences("app_remote_config", Context.MODE_PRIVATE);
            long firstAppOpenTime;
            if (remoteConfigPrefs == null) {
                firstAppOpenTime = 0;
            } else {
                // first_init_time comes from the "app_remote_config" preferences and reads as 0
                // when absent, which aborts reporting in 24-hour mode.
                firstAppOpenTime = remoteConfigPrefs.getLong("first_init_time", 0);
            }
            if (firstAppOpenTime <= 0) {
                LOG.error("firstAppOpenTime not available", null);
                return;
            }
            // A first-init time at or after now would give a zero or negative day count, so
            // reporting is skipped instead.
            if (System.currentTimeMillis() <= firstAppOpenTime) {
                LOG.warn("FistAppOpenTime is a future time, avoid send Taichi events", null);
                return;
            }
            // Counts whole 24-hour blocks since first init; 86,400,000 ms fits in int. For
            // example, 30 hours and 47 hours after first init both give days = 1.
            int days = (int) ((System.currentTimeMillis() - firstAppOpenTime) / (24 * 3600 * 1000));
            int last_ad_revenue_record_days = PrefStore.store.getInt(application, 0, "last_ad_revenue_record_days");
            // The stored day index defaults to 0, so day 0 with nothing stored triggers no reset.
            if (days != last_ad_revenue_record_days) {
                // new days, has not reported ad info
                LOG.debug("New Days. Clear DailyAggregatedAdValue, days: " + days);
                PrefStore.store.setInt(application, days, "last_ad_revenue_record_days");
                PrefStore.store.setFloat(application, "daily_aggregated_ad_value", 0.0f);
            }
        }

        SharedPreferences taichiPrefs = application.getSharedPreferences("taichi3", Context.MODE_PRIVATE);
        float storedAdValue;
        if (taichiPrefs == null) {
            storedAdValue = 0.0f;
        } else {
            // Reads the total after any reset above; a missing key reads as 0.
            storedAdValue = taichiPrefs.getFloat("daily_aggregated_ad_value", 0.0f);
        }
        double previousDailyAdValue = storedAdValue;
        double dailyAggregatedAdValue = previousDailyAdValue;
        // Worked example: a stored 0.08 plus an impression worth 0.05 gives 0.13, and the previous
        // 0.08 is kept for the threshold comparison.
        dailyAggregatedAdValue += info.value;
        SharedPreferences.Editor editor = taichiPrefs == null ? null : taichiPrefs.edit();
        if (editor != null) {
            // The total is stored as a float, so it loses double precision each time it is
            // persisted and read back.
            editor.putFloat("daily_aggregated_ad_value", (float) dailyAggregatedAdValue);
            editor.apply();
        }
        // commits an empty edit after the apply above
        SharedPreferences.Editor commitEditor = taichiPrefs == null ? null : taichiPrefs.edit();
        if (commitEditor != null) {
            commitEditor.commit();
        }
        LOG.debug("previousDailyAdRevenue: " + storedAdValue + ", dailyAggregatedAdValue: " + dailyAggregatedAdValue);

        // The total is already saved at this point, so impressions with missing threshold config
        // or no country still count toward the period total.
        ConfigValue dailyAdRevenueConfig = taichiConfig.getJsonObject("daily_ad_revenue");
        if (dailyAdRevenueConfig == null) {
            LOG.warn("Not find daily_ad_revenue in taichi_v3 remote config. Cancel send taichi event", null);
            return;
        }

        if (countryCode == null) {
            LOG.warn("Not countryCode. Cancel send taichi event", null);
            return;
        }
        // Country keys are upper-cased with Locale.ROOT, so "us" matches a "US" entry whatever the
        // device locale.
        countryCode = countryCode.toUpperCase(Locale.ROOT);

        RemoteConfigArray thresholdsJsonArray = dailyAdRevenueConfig.getJsonArray(countryCode);
        if (thresholdsJsonArray == null) {
            LOG.warn("Not find countryCode in taichi_v3 remote config. Cancel send taichi event. CountryCode: " + countryCode, null);
            return;
        }
        LOG.debug("Find threshold for country: " + countryCode);
        // Entries that are null, have a negative threshold or lack an event name are skipped one
        // by one, and the remaining entries are still checked.
        for (int i = 0, thresholdsJsonArrayLength = thresholdsJsonArray.length(); i < thresholdsJsonArrayLength; i++) {
            ConfigValue thresholdJsonObject = thresholdsJsonArray.getJsonObject(i);
            if (thresholdJsonObject == null) {
                LOG.warn("Failed to get thresholdJsonObject at index " + i, null);
                continue;
            }
            double targetThreshold = thresholdJsonObject.getThreshold();
            if (targetThreshold < 0) {
                LOG.warn("No threshold set", null);
                continue;
            }
            String eventName = thresholdJsonObject.getString("event_name", null);
            if (TextUtils.isEmpty(eventName)) {
                LOG.warn("No event_name set", null);
                continue;
            }

            // Fires only when this impression crosses the threshold. With thresholds 0.1 and 0.2,
            // going from 0.08 to 0.13 sends only the 0.1 event, and later impressions above 0.1 do
            // not resend it. One impression that crosses several thresholds sends each of their
            // events.
            if (previousDailyAdValue < targetThreshold && dailyAggregatedAdValue >= targetThreshold) {
                LOG.debug("Reach threshold " + targetThreshold + ", send event " + eventName);
                AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
                HashMap<String, Object> params = new HashMap<>();
                // The event value is the threshold itself, not the running total, and the currency
                // is fixed to "USD".
                params.put("value", targetThreshold);
                params.put("currency", "USD");
                analyticsManager.sendEvent(eventName, params);
            }
        }
    }

    /**
     * Holds a PreferenceStore bound to the "taichi3" name, used for the period markers and for
     * zeroing the total.
     */
    public static final class PrefStore {

        public static final PreferenceStore store = new PreferenceStore("taichi3");
    }
}
