package monitor;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

import java.util.concurrent.CopyOnWriteArrayList;

import logging.Logger2;

/**
 * Tells its callbacks when monitoring should run: stopped while the screen is off, started again
 * when it comes back on, so periodic monitors do not wake the device for nobody to see.
 */
public final class StateMonitor {
    public static final Logger2 logger = new Logger2("StateMonitor");

    @SuppressLint({"StaticFieldLeak"})
    private static volatile StateMonitor instance;

    public interface MonitorCallback {
        void start();

        void stop();
    }

    public final Context context;
    public final CopyOnWriteArrayList<MonitorCallback> listeners = new CopyOnWriteArrayList<>();

    private StateMonitor(Context context) {
        this.context = context.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        ContextCompat.registerReceiver(this.context, new ScreenStateReceiver(), filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public static StateMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (StateMonitor.class) {
                if (instance == null) {
                    instance = new StateMonitor(context);
                }
            }
        }
        return instance;
    }

    private final class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            logger.debug("screen state: " + action);
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                for (MonitorCallback callback : listeners) {
                    callback.start();
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                for (MonitorCallback callback : listeners) {
                    callback.stop();
                }
            }
        }
    }
}
