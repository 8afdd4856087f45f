package diary;

import android.content.Context;

import eh.DailyReportHelper;

/**
 * Keeps the app diary's daily report going: each report records when it ran and arms the next
 * one.
 */
public final class AppDiaryController {
    private static volatile AppDiaryController instance;

    public final Context context;

    private AppDiaryController(Context context) {
        this.context = context.getApplicationContext();
    }

    public static AppDiaryController getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDiaryController.class) {
                if (instance == null) {
                    instance = new AppDiaryController(context);
                }
            }
        }
        return instance;
    }

    /**
     * Run when a daily report is due: records the report time and schedules tomorrow's report.
     */
    public void refreshData() {
        AppDiaryConfig.setLastReportTime(context, System.currentTimeMillis());
        DailyReportHelper.getInstance(context).scheduleReport();
    }
}
