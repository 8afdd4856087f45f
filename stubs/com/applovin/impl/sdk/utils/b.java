// Stand-in for the AppLovin SDK (an ad SDK not used here): its activity lifecycle helper (minified name b) with the callback a_2.
package com.applovin.impl.sdk.utils;

import android.app.Activity;

public final class b {
    public interface a_2 {
        void onActivityCreated(Activity activity);
    }
}
