// Stand-in for the ironSource LevelPlay SDK (an ad SDK not used here): how a native ad adapter reports a load.
package com.ironsource.mediationsdk.ads.nativead.interfaces;

import com.ironsource.mediationsdk.logger.IronSourceError;

public interface NativeAdSmashListener {
    void onNativeAdLoadFailed(IronSourceError error);
}
