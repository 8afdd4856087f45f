package diary;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App diary settings (preferences "app_diary"): whether the daily report is on (default on) and
 * its time of day ("HH:mm", default 21:00).
 */
public final class AppDiaryConfig {
    public static final String PREFS_NAME = "app_diary";
    public static final String KEY_DAILY_REPORT_ENABLED = "daily_report_enabled";
    public static final String KEY_DAILY_REPORT_TIME = "daily_report_time";
    public static final String KEY_LAST_DAILY_REPORT_TIME = "last_daily_report_time";
    public static final String DEFAULT_REPORT_TIME = "21:00";

    private AppDiaryConfig() {
    }

    public static boolean isNotificationEnabled(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp == null || sp.getBoolean(KEY_DAILY_REPORT_ENABLED, true);
    }

    public static void setNotificationEnabled(Context context, boolean enabled) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putBoolean(KEY_DAILY_REPORT_ENABLED, enabled).apply();
        }
    }

    public static String getReportTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String time = sp == null ? null : sp.getString(KEY_DAILY_REPORT_TIME, DEFAULT_REPORT_TIME);
        return time == null ? DEFAULT_REPORT_TIME : time;
    }

    public static long getLastReportTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return sp == null ? 0 : sp.getLong(KEY_LAST_DAILY_REPORT_TIME, 0);
    }

    public static void setLastReportTime(Context context, long time) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (sp != null) {
            sp.edit().putLong(KEY_LAST_DAILY_REPORT_TIME, time).apply();
        }
    }
}
