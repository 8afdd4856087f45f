/*
 * Serves as a shared callback in two roles. As a listener-set event, its type code picks one
 * static analytics helper. As a paid-event listener, it turns an ad revenue report into a call to
 * the revenue logger. The owner and payload are stored untyped and cast inside each method, so the
 * creator must pair them with the matching role. For paid events, the owner's load callback must
 * be a k0_2 whose fields carry the provider and the placement.
 */
package androidx.media3.exoplayer.analytics;

import android.content.Context;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

import ads.AdType;

import max.AdRevenueLogger;
import app.appopen.MaxAppOpenAdProvider;

import com.applovin.exoplayer2.a.a_2;
import com.applovin.exoplayer2.c.e_2;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.appopen.AppOpenAd;

import logging.Logger;

public final class i0_2 implements ListenerSet.Event, OnPaidEventListener, com.applovin.exoplayer2.l.p_2.a_2 {
    public final int type;
    public final Object owner;
    public final Object payload;

    public i0_2(int type, Object owner, Object payload) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object listener) {
        int type = this.type;
        Object payload = this.payload;
        Object owner = this.owner;
        // Codes 0 to 5 go to media3 analytics helpers and codes 7 and 8 to com.applovin.exoplayer2
        // helpers. Any other code, 6 included, takes the default branch, which casts the payload
        // to String.
        switch (type) {
            case 0:
                DefaultAnalyticsCollector.c0((AnalyticsListener.EventTime) owner, (String) payload, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.p0((AnalyticsListener.EventTime) owner, (MediaLoadData) payload, (AnalyticsListener) listener);
                return;
            case 2:
                DefaultAnalyticsCollector.B((AnalyticsListener.EventTime) owner, (Player.Commands) payload, (AnalyticsListener) listener);
                return;
            case 3:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) owner, (MediaMetadata) payload, (AnalyticsListener) listener);
                return;
            case 4:
                DefaultAnalyticsCollector.J((AnalyticsListener.EventTime) owner, (PlaybackException) payload, (AnalyticsListener) listener);
                return;
            case 5:
                DefaultAnalyticsCollector.d((AnalyticsListener.EventTime) owner, (VideoSize) payload, (AnalyticsListener) listener);
                return;
            case 7:
                a_2.G((com.applovin.exoplayer2.a.b.a_2) owner, (e_2) payload, (com.applovin.exoplayer2.a.b) listener);
                return;
            case 8:
                a_2.T((com.applovin.exoplayer2.a.b.a_2) owner, (Exception) payload, (com.applovin.exoplayer2.a.b) listener);
                return;
            default:
                a_2.c((com.applovin.exoplayer2.a.b.a_2) owner, (String) payload, (com.applovin.exoplayer2.a.b) listener);
                return;
        }
    }

    @Override // com.google.android.gms.ads.OnPaidEventListener
    public final void onPaidEvent(AdValue adValue) {
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader admobAppOpenAdLoader = (MaxAppOpenAdProvider.AdmobAppOpenAdLoader) this.owner;
        AppOpenAd appOpenAd = (AppOpenAd) this.payload;
        MaxAppOpenAdProvider.AdmobAppOpenAdLoader.LoadCallback loadCallback = admobAppOpenAdLoader.callback;
        // With no load callback set there is nothing to report to, so the revenue event is dropped
        // without any log.
        if (loadCallback != null) {
            // The callback's own owner and payload supply the provider and the placement string,
            // so the cast holds only if the callback was built as a k0_2.
            k0_2 callbackEvent = (k0_2) loadCallback;
            MaxAppOpenAdProvider maxAppOpenAdProvider = (MaxAppOpenAdProvider) callbackEvent.owner;
            String placement = (String) callbackEvent.payload;
            Context context = maxAppOpenAdProvider.context;
            AdType adFormat = AdType.AppOpen;
            String responseId = appOpenAd.getResponseInfo().getResponseId();
            String adUnitId = appOpenAd.getAdUnitId();
            double valueMicros = adValue.getValueMicros();
            // Converts micros to currency units; for example, 2,500,000 micros becomes 2.5.
            double revenue = valueMicros * 1.0d / 1000000;
            int precisionType = adValue.getPrecisionType();
            Logger logger = AdRevenueLogger.log;
            // Maps precision code 1 to estimated, 2 to publisher_defined and 3 to exact; any other
            // code keeps "undefined".
            String precision = "undefined";
            if (precisionType != 1) {
                if (precisionType != 2) {
                    if (precisionType == 3) {
                        precision = "exact";
                    }
                } else {
                    precision = "publisher_defined";
                }
            } else {
                precision = "estimated";
            }
            // Reports under the fixed unit label, together with the provider's context, the
            // response id and the provider's ad configuration.
            AdRevenueLogger.reportRevenue(context, adFormat, responseId, "app_open_unit", adUnitId, revenue, precision, placement, maxAppOpenAdProvider.adsConfig);
        }
    }
}
