package config;

import android.content.Context;

import diary.AppDiaryConfig;

/**
 * Feature switches read by the background receivers.
 */
public final class Sentinels {

    private Sentinels() {
    }

    /**
     * Whether the app diary's daily report is on.
     */
    public static boolean isDailyReportEnabled(Context context) {
        return AppDiaryConfig.isNotificationEnabled(context);
    }
}
