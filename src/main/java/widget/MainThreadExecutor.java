package widget;

import android.appwidget.AppWidgetProvider;
import android.os.Handler;
import android.os.Looper;
import java.util.function.Supplier;

/**
 * Base of the app's home-screen widgets: each widget has a name, and widget drawing is posted to
 * the main thread through {@link #handler}.
 */
public abstract class MainThreadExecutor extends AppWidgetProvider {

    /** The main-thread handler, created on first use. */
    public static final Supplier<Handler> handlerProvider = new Supplier<Handler>() {
        private volatile Handler handler;

        @Override
        public Handler get() {
            if (handler == null) {
                synchronized (this) {
                    if (handler == null) {
                        handler = new Handler(Looper.getMainLooper());
                    }
                }
            }
            return handler;
        }
    };

    public static final Supplier<Handler> handler = handlerProvider;

    /** The widget's name, as used in analytics and settings. */
    public abstract String getWidgetName();
}
