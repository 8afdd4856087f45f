package locale;

import java.util.Locale;
import util.LocaleUtils;

/** The locale the app shows its text in. */
public final class LocaleHelper {

    private LocaleHelper() {
    }

    public static Locale getLocale() {
        return LocaleUtils.getLocale();
    }
}
