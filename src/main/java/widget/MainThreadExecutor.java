package widget;

import android.appwidget.AppWidgetProvider;
import android.os.Handler;
import android.os.HandlerThread;
import android.content.Context;
import android.content.Intent;

import app.model.TextHolder;

import org.greenrobot.eventbus.EventBus;
import java.util.function.Supplier;

/**
 * Base of the app's home-screen widgets: each widget has a name, and widget drawing is posted
 * through {@link #handler} to one background thread, where the renderers may wait for images
 * (Glide futures refuse to wait on the main thread).
 */
public abstract class MainThreadExecutor extends AppWidgetProvider {

    /** The handler of the widget thread, created on first use. */
    public static final Supplier<Handler> handlerProvider = new Supplier<Handler>() {
        private volatile Handler handler;

        @Override
        public Handler get() {
            if (handler == null) {
                synchronized (this) {
                    if (handler == null) {
                        HandlerThread thread = new HandlerThread("widget");
                        thread.start();
                        handler = new Handler(thread.getLooper());
                    }
                }
            }
            return handler;
        }
    };

    public static final Supplier<Handler> handler = handlerProvider;

    /** The widget's name, as used in analytics and settings. */
    public abstract String getWidgetName();

    /**
     * Handles the widget broadcast, then posts its action (e.g. APPWIDGET_ENABLED when the first
     * widget of this kind was placed) for the widget screen.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        if (intent != null && intent.getAction() != null) {
            EventBus.getDefault().post(new TextHolder(intent.getAction()));
        }
    }
}
