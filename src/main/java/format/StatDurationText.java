package format;

import android.content.Context;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * The label of a statistics period type: 1 last hour, 2 today, 3 last 24 hours, 4 last 7 days,
 * 5 last 30 days.
 */
public final class StatDurationText {

    public static String getText(Integer durationType, Context context) {
        int type = durationType == null ? 2 : durationType;
        switch (type) {
            case 1:
                return context.getString(R.string.stat_duration_last_hour);
            case 3:
                return context.getString(R.string.stat_duration_last_24_hours);
            case 4:
                return context.getString(R.string.stat_duration_last_7_days);
            case 5:
                return context.getString(R.string.stat_duration_last_30_days);
            default:
                return context.getString(R.string.stat_duration_today);
        }
    }
}
