package core;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Base of the application class. The application context is built with the locale the app
 * chose, so every screen and service started from it shows that language; a null locale keeps the
 * system one.
 */
public abstract class ThinkApplication extends Application {

    /**
     * The locale the app shows, or null for the system locale.
     */
    public abstract Locale getAppLocale(Context context);

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(wrapLocale(context, getAppLocale(context)));
    }

    public static Context wrapLocale(Context context, Locale locale) {
        if (locale == null) {
            return context;
        }
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }
}
