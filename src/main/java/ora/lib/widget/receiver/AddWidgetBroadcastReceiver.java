/*
 * Receives a broadcast, logs it and, when the intent is non-null, maps it through
 * BatteryFieldFunction(1) and hands the result to AddWidgetConsumer; Optional.map turns a null
 * result into an empty Optional, so the consumer is then skipped.
 */
package ora.lib.widget.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import logging.Logger2;

import java.util.Optional;

import battery.BatteryFieldFunction;

import consumer.AddWidgetConsumer;

public class AddWidgetBroadcastReceiver extends BroadcastReceiver {

    public static final Logger2 LOGGER;


    @Override
    public final void onReceive(Context context, Intent intent) {
        AddWidgetBroadcastReceiver.LOGGER.debug("==> onReceive");
        Optional.ofNullable(intent).map(new BatteryFieldFunction(1)).ifPresent(new AddWidgetConsumer());
    }

    static {
        LOGGER = new Logger2("AddWidgetBroadcastReceiver");
    }
}
