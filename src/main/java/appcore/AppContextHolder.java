package appcore;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The running Application, for code that has no context at hand, and a handler on the main
 * thread. The application is looked up from the process when this class is first used.
 */
public final class AppContextHolder {

    public static Application application = currentApplication();
    public static Context appContext = application;
    public static Context context = application;
    public static final Handler handler = new Handler(Looper.getMainLooper());

    private AppContextHolder() {
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            return (Application) activityThread.getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application in this process", e);
        }
    }
}
