// Stand-in for the Facebook SDK's core settings (analytics and sign-in, not used here; renamed into this package): the application context.
package sdk;

import android.content.Context;

public final class SdkContext {
    private SdkContext() {
    }

    public static Context getApplicationContext() {
        return appcore.AppContextHolder.appContext;
    }
}
