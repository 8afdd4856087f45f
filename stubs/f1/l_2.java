// Stand-in for the Facebook SDK's entry point (minified name l_2; the SDK is not used here): it is never initialised, so, as in the SDK, asking for its context or application id fails.
package f1;

import android.content.Context;
import android.os.AsyncTask;

import java.util.concurrent.Executor;

public final class l_2 {
    private l_2() {
    }

    public static Context a() {
        throw new h_2("The SDK has not been initialized");
    }

    public static String b() {
        throw new h_2("The SDK has not been initialized");
    }

    public static Executor c() {
        return AsyncTask.THREAD_POOL_EXECUTOR;
    }

    /** Whether the SDK is initialised: never. */
    public static boolean h() {
        return false;
    }
}
