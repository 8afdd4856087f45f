package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;

/**
 * Small shared helpers of the routers: event parameter maps and plain screen starts.
 */
public final class f_2 {
    private f_2() {
    }

    /**
     * The two key/value pairs as event parameters.
     */
    public static <V> HashMap<String, V> i(String key1, V value1, String key2, V value2) {
        HashMap<String, V> params = new HashMap<>();
        params.put(key1, value1);
        params.put(key2, value2);
        return params;
    }

    /**
     * Starts the given screen from the activity.
     */
    public static void m(Activity activity, Class<? extends Activity> activityClass) {
        activity.startActivity(new Intent(activity, activityClass));
    }
}
