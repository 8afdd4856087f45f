package widgets;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.function.BiConsumer;

import widget.MainThreadExecutor;

/**
 * Redraws every placed widget of one provider, as the provider does on an update broadcast.
 * Providers with no widget on the home screen are skipped.
 */
public final class WidgetUpdater implements BiConsumer<Class<? extends MainThreadExecutor>, MainThreadExecutor> {
    public final AppWidgetManager manager;
    public final Context context;

    public WidgetUpdater(AppWidgetManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void accept(Class<? extends MainThreadExecutor> providerClass, MainThreadExecutor provider) {
        int[] ids = manager.getAppWidgetIds(new ComponentName(context, providerClass));
        if (ids != null && ids.length > 0) {
            provider.onUpdate(context, manager, ids);
        }
    }
}
