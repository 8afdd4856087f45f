// Stand-in for SafeDK's DexBridge (an ad-monitoring SDK not used here): the start hook does nothing.
package com.safedk.android.internal;

import android.app.Application;

public final class DexBridge {
    private DexBridge() {
    }

    public static void appClassOnCreateBefore(Application application) {
    }
}
