/*
 * Sends an "ad_impression" analytics event for each paid ad impression, gated by the "aro" remote
 * config. onAdImpression drops impressions with zero or negative revenue. It also drops them when
 * the config is missing or disabled, and drops AdMob native ads when the config marks Firebase as
 * already linked to AdMob. Otherwise it normalizes the platform and placement name and hands a
 * parameter map to AnalyticsManager.
 */
package ads.analytics;

import android.app.Application;
import android.text.TextUtils;

import java.util.HashMap;

import adevent.AdImpressionInfo;

import analytics.AnalyticsManager;

import logging.Logger2;

import util.CurrencyUtils;

import remoteconfig.ConfigValue;
import config.RemoteConfig;

public final class AdImpressionReporter implements AdReporterRegistry.AdImpressionListener {

    public static final Logger2 LOG = Logger2.create(AdImpressionReporter.class);

    /**
     * Synchronized, so impressions reported concurrently to this listener instance are processed
     * one at a time.
     */
    @Override
    public final synchronized void onAdImpression(Application application, AdImpressionInfo info) {
        if (info.value <= 0) {
            return;
        }

        // check if aro is enabled
        RemoteConfig remoteConfig = RemoteConfig.getInstance();
        // A null result means the "aro" key is absent; the event is dropped rather than sent with
        // defaults.
        ConfigValue aroConfig = remoteConfig.getJsonObject(remoteConfig.createKey("aro"), null);
        if (aroConfig == null) {
            LOG.warn("Not find aro remote config. Cancel send event", null);
            return;
        }

        // "enabled" defaults to false, so the config must opt in explicitly.
        if (!aroConfig.getBoolean("enabled", false)) {
            LOG.warn("Aro is not enabled. Cancel send event", null);
            return;
        }

        // skip admob network ads when Firebase is already linked to AdMob
        if ("admob_native".equalsIgnoreCase(info.adSource) && aroConfig.getBoolean("firebase_linked_to_admob", false)) {
            LOG.debug("Firebase already link to admob. Skip send ad_impression for admob network ad");
            return;
        }

        String platform = info.platform;
        // The comparison ignores case, so "MAX" and "max" both become "appLovin"; any other
        // platform string, including null, passes through unchanged.
        if ("max".equalsIgnoreCase(platform)) { // for applovin
            platform = "appLovin";
        }

        String placementName = null;
        // The placement name falls back to the ad unit id; when both are empty the parameter is
        // sent as null.
        if (!TextUtils.isEmpty(info.placementName)) {
            placementName = info.placementName;
        } else if (!TextUtils.isEmpty(info.adUnitId)) {
            placementName = info.adUnitId;
        }

        AnalyticsManager analyticsManager = AnalyticsManager.getInstance();
        HashMap<String, Object> params = new HashMap<>();
        params.put("ad_platform", platform);
        params.put("ad_source", info.adSource);
        params.put("ad_format", info.adType.getName());
        params.put("ad_unit_name", placementName);
        params.put("value", info.value);
        // "USD" is passed as the fallback for impressions that carry no currency.
        params.put("currency", CurrencyUtils.valueOrDefault(info.currency, "USD"));
        analyticsManager.sendEvent("ad_impression", params);
    }
}
