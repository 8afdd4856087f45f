package util;

import android.content.res.Resources;
import android.text.TextUtils;
import java.util.Locale;
import utils.SystemProperties;

/** The locale the app shows its text in. */
public final class LocaleUtils {

    private LocaleUtils() {
    }

    /** The language chosen in the app, else the system's. */
    public static Locale getLocale() {
        if (SystemProperties.locale != null) {
            return SystemProperties.locale;
        }
        return Resources.getSystem().getConfiguration().getLocales().get(0);
    }

    public static Locale getCurrentLocale() {
        return getLocale();
    }

    /** "en", "pt_BR" or "zh-CN" to a Locale; null or empty gives null (follow the system). */
    public static Locale toLocale(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        String[] parts = code.split("[_-]");
        if (parts.length >= 2) {
            return new Locale(parts[0], parts[1]);
        }
        return new Locale(parts[0]);
    }
}
