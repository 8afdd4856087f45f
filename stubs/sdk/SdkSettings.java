// Stand-in for the Facebook SDK's core settings (analytics and sign-in, not used here; renamed into this package): no Facebook app is set up here, so there is no app id.
package sdk;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class SdkSettings {
    public static volatile boolean featureFlag;

    private SdkSettings() {
    }

    public static String getAppId() {
        return null;
    }

    public static String getApplicationId() {
        return getAppId();
    }

    /** Whether the SDK logs this kind of message: it logs nothing here. */
    public static boolean isLoggingBehaviorEnabled(LoggingBehavior behavior) {
        return false;
    }

    public static Executor getExecutor() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }
}
