package tracking;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import java.util.List;
import java.util.Map;

import logging.Logger2;

/**
 * Keeps the app's own usage record: how often each event was sent and when last, in the
 * "th_easytracker" preferences, plus the user properties.
 */
public final class AppTrackHandler implements AnalyticsListener2 {
    public static final Logger2 logger = new Logger2("AppTrackHandler");
    public final Application application;
    public SharedPreferences prefs;

    public AppTrackHandler(Application application) {
        this.application = application;
    }

    @Override
    public void init(Context context) {
        prefs = context.getSharedPreferences("th_easytracker", Context.MODE_PRIVATE);
    }

    @Override
    public void sendEvent(String eventName, Map<String, Object> params) {
        if (prefs == null || eventName == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("event_count_" + eventName, prefs.getInt("event_count_" + eventName, 0) + 1);
        editor.putLong("event_time_" + eventName, System.currentTimeMillis());
        editor.apply();
    }

    @Override
    public void updateProperties(List<Pair<String, String>> properties) {
        if (prefs == null || properties == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        for (Pair<String, String> property : properties) {
            editor.putString("property_" + property.first, property.second);
        }
        editor.apply();
    }
}
