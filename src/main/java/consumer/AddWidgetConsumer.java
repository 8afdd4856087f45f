package consumer;

import java.util.function.Consumer;

import analytics.AnalyticsManager;

import ora.lib.widget.receiver.AddWidgetBroadcastReceiver;

import util.LogUtils;

/**
 * Takes the type of a widget the launcher has just pinned (the "type" extra of the pin callback)
 * and reports it.
 */
public final class AddWidgetConsumer implements Consumer<Object> {
    @Override
    public void accept(Object type) {
        AddWidgetBroadcastReceiver.LOGGER.debug("Widget added: " + type);
        LogUtils.logEvent("widget_type", String.valueOf(type), AnalyticsManager.getInstance(), "ACT_WidgetAdded");
    }
}
