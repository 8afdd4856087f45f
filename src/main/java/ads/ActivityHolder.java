package ads;

import android.annotation.SuppressLint;
import android.app.Activity;

/**
 * The activity the ads are shown over, recorded when ads start loading.
 */
public final class ActivityHolder {
    @SuppressLint("StaticFieldLeak")
    private static volatile ActivityHolder instance;

    public Activity currentActivity;

    public static ActivityHolder getInstance() {
        if (instance == null) {
            synchronized (ActivityHolder.class) {
                if (instance == null) {
                    instance = new ActivityHolder();
                }
            }
        }
        return instance;
    }
}
