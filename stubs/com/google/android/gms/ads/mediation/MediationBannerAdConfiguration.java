// Stand-in for Google Mobile Ads (play-services-ads, not served here): what a banner adapter is asked to load.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.os.Bundle;

public class MediationBannerAdConfiguration {
    private final Context context;
    private final Bundle serverParameters;

    public MediationBannerAdConfiguration(Context context, Bundle serverParameters) {
        this.context = context;
        this.serverParameters = serverParameters;
    }

    public Context getContext() {
        return context;
    }

    public Bundle getServerParameters() {
        return serverParameters;
    }
}
