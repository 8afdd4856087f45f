package app.notification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import common.PreferenceStore;
import java.util.Locale;
import phone.master.clean.battery.antivirus.ora.R;
import tasks.PriceDetail;
import util.IoUtils;
import util.LocaleUtils;

/**
 * The app's settings read by many screens: reminder switches, the notification toolbar switch,
 * last clean times, language names, and the texts that show a price with its billing period.
 */
public final class AppPrefs {

    /** The reminder switches ("notification_reminder" preferences). */
    public static final PreferenceStore reminderPrefs = new PreferenceStore("notification_reminder");

    /** State markers of a waiting slot: no waiter, or a wake-up that is pending. */
    public static final Object NONE = new Object() {
        @Override
        public String toString() {
            return "NONE";
        }
    };
    public static final Object PENDING = new Object() {
        @Override
        public String toString() {
            return "PENDING";
        }
    };

    private AppPrefs() {
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }

    public static long getInstallTime(Context context) {
        return IoUtils.getInstallTime(context);
    }

    // ---- switches ----

    /** The ongoing notification toolbar ("notification_toolbar_enabled" in "toolbar"). */
    public static boolean isToolbarEnabled(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("toolbar", Context.MODE_PRIVATE);
        return preferences != null && preferences.getBoolean("notification_toolbar_enabled", false);
    }

    public static boolean isNotificationEnabled(Context context) {
        return isToolbarEnabled(context);
    }

    /** The junk clean reminder switch (setting 110). */
    public static boolean isMireRiaReminderEnabled(Context context) {
        return reminderPrefs.getBoolean(context, "remind_junk_clean_enabled", true);
    }

    /** Junk and big-file reminders share the junk clean switch. */
    public static boolean isCleanReminderEnabled(Context context) {
        return isMireRiaReminderEnabled(context);
    }

    /** Screenshot and similar-photo reminders are cleaning reminders too. */
    public static boolean isPhotoCleanRemindEnabled(Context context) {
        return isMireRiaReminderEnabled(context);
    }

    /** The media compress reminder switch (setting 113). */
    public static boolean isMediaCompressReminderEnabled(Context context) {
        return reminderPrefs.getBoolean(context, "remind_media_compress_enabled", true);
    }

    public static boolean isVideoCompressRemindEnabled(Context context) {
        return isMediaCompressReminderEnabled(context);
    }

    public static boolean isJalriViaReminderEnabled(Context context) {
        return isMediaCompressReminderEnabled(context);
    }

    // ---- times ----

    /** When junk was last cleaned ("last_clean_junk_time" in "junk_clean"); 0 if never. */
    public static long getLastCleanTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        return preferences == null ? 0L : preferences.getLong("last_clean_junk_time", 0L);
    }

    public static long getLastMireRiaTime(Context context) {
        return getLastCleanTime(context);
    }

    // ---- languages ----

    public static Locale toLanguage(String code) {
        return LocaleUtils.toLocale(code);
    }

    /** A language's name in that language ("Deutsch"); null is the system default. */
    public static String getLanguageName(Context context, String code) {
        Locale locale = LocaleUtils.toLocale(code);
        if (locale == null) {
            return context.getString(R.string.language_system_default);
        }
        String name = locale.getDisplayName(locale);
        if (TextUtils.isEmpty(name)) {
            return code;
        }
        return name.substring(0, 1).toUpperCase(locale) + name.substring(1);
    }

    public static String getLanguageDisplayName(Context context, String code) {
        return getLanguageName(context, code);
    }

    // ---- prices ----

    /** "1 month", "3 months", "Lifetime". */
    public static String formatPeriod(Context context, PriceDetail detail) {
        if (detail == null || detail.unit == PriceDetail.UNIT_LIFETIME) {
            return context.getString(R.string.price_lifetime);
        }
        int count = Math.max(detail.count, 1);
        switch (detail.unit) {
            case PriceDetail.UNIT_DAY:
                return context.getResources().getQuantityString(R.plurals.price_units_day, count, count);
            case PriceDetail.UNIT_WEEK:
                return context.getResources().getQuantityString(R.plurals.price_units_week, count, count);
            case PriceDetail.UNIT_YEAR:
                return context.getResources().getQuantityString(R.plurals.price_units_year, count, count);
            default:
                return context.getResources().getQuantityString(R.plurals.price_units_month, count, count);
        }
    }

    /** "Monthly", "Yearly"...; a period of several units is named by its length. */
    public static String formatPeriodLabel(Context context, PriceDetail detail) {
        if (detail == null || detail.unit == PriceDetail.UNIT_LIFETIME) {
            return context.getString(R.string.price_lifetime);
        }
        if (detail.count != 1) {
            return formatPeriod(context, detail);
        }
        switch (detail.unit) {
            case PriceDetail.UNIT_DAY:
                return context.getString(R.string.price_label_daily);
            case PriceDetail.UNIT_WEEK:
                return context.getString(R.string.price_label_weekly);
            case PriceDetail.UNIT_YEAR:
                return context.getString(R.string.price_label_yearly);
            default:
                return context.getString(R.string.price_label_monthly);
        }
    }

    /** "$4.99 / month", "$19.99 / 3 months"; a one-time price stays as it is. */
    public static String formatPrice(Context context, PriceDetail detail, String price) {
        if (detail == null || detail.unit == PriceDetail.UNIT_LIFETIME) {
            return price;
        }
        String period;
        if (detail.count == 1) {
            switch (detail.unit) {
                case PriceDetail.UNIT_DAY:
                    period = context.getString(R.string.price_unit_day);
                    break;
                case PriceDetail.UNIT_WEEK:
                    period = context.getString(R.string.price_unit_week);
                    break;
                case PriceDetail.UNIT_YEAR:
                    period = context.getString(R.string.price_unit_year);
                    break;
                default:
                    period = context.getString(R.string.price_unit_month);
                    break;
            }
        } else {
            period = formatPeriod(context, detail);
        }
        return context.getString(R.string.price_per_period, price, period);
    }

    public static String formatPriceWithPeriod(Context context, PriceDetail detail, String price) {
        return formatPrice(context, detail, price);
    }

    public static String formatClaimPrice(Context context, PriceDetail detail, String price) {
        return formatPrice(context, detail, price);
    }

    public static String formatTrialPrice(Context context, PriceDetail detail, String price) {
        return formatPrice(context, detail, price);
    }

    public static String buildClaimText(Context context, PriceDetail detail, String price) {
        return formatPrice(context, detail, price);
    }

    public static String getPriceText(Context context, PriceDetail detail, String price) {
        return formatPrice(context, detail, price);
    }

    public static String getTrialPriceText(Context context, PriceDetail detail, String price) {
        return formatPrice(context, detail, price);
    }
}
