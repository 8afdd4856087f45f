package report;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashMap;

import analytics.AnalyticsManager;

import app.core.LicenseStatusHandler;

/**
 * Sends the daily report: one analytics event with the state of the app on this device.
 */
public final class ReportRunnable implements Runnable {
    public final Context context;

    public ReportRunnable(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("launch_times", context.getSharedPreferences("main", Context.MODE_PRIVATE).getInt("launch_times", 0));
        params.put("is_pro", LicenseStatusHandler.isPro(context));
        params.put("notification_enabled", NotificationManagerCompat.from(context).areNotificationsEnabled());
        AnalyticsManager.getInstance().sendEvent("daily_report", params);
        ReportManager.log.debug("daily report sent");
    }
}
