// Stand-in for the InMobi SDK (an ad SDK not used here): initialising (its step a) fails: the SDK is not available here.
package com.inmobi.sdk;

import android.content.Context;

import org.json.JSONObject;

public final class InMobiSdk {
    private InMobiSdk() {
    }

    public static void a(String accountId, SdkInitializationListener listener, JSONObject consent, Context context) {
        if (listener != null) {
            listener.onInitializationComplete(new Error("InMobi SDK is not available"));
        }
    }
}
