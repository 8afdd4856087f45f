package plugins;

import android.util.Log;

/**
 * Last stop for stream errors that no subscriber handled: they are logged, not rethrown.
 */
public final class RxJavaPlugins {
    private RxJavaPlugins() {
    }

    public static void onError(Throwable error) {
        if (error == null) {
            error = new NullPointerException("onError called with null");
        }
        Log.e("RxJavaPlugins", "Undeliverable stream error", error);
    }
}
