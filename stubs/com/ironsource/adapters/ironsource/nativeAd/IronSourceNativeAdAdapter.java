// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): the native ad adapter; its load step (a) answers "no fill" through the listener.
package com.ironsource.adapters.ironsource.nativeAd;

import com.ironsource.mediationsdk.ads.nativead.interfaces.NativeAdSmashListener;
import com.ironsource.mediationsdk.logger.IronSourceError;

import org.json.JSONObject;

public class IronSourceNativeAdAdapter {
    public static void a(IronSourceNativeAdAdapter adapter, JSONObject config, NativeAdSmashListener listener, String serverData) {
        if (listener != null) {
            listener.onNativeAdLoadFailed(new IronSourceError(IronSourceError.ERROR_CODE_NO_ADS_TO_SHOW, "No fill"));
        }
    }
}
