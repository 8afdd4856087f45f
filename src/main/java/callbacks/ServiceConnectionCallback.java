package callbacks;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import ora.lib.toolbar.receiver.RetryStartToolbarReceiver;

import service.ServiceStarter;

import toolbar.ToolbarManager;

/**
 * Hears whether the toolbar service could be started at app start. When the system refused it,
 * a retry is scheduled: RetryStartToolbarReceiver tries again a minute later.
 */
public final class ServiceConnectionCallback implements ServiceStarter.Callback {
    public static final long RETRY_DELAY = 60000L;

    public final ToolbarManager manager;

    public ServiceConnectionCallback(ToolbarManager manager) {
        this.manager = manager;
    }

    @Override
    public void onServiceStarted(boolean started) {
        ToolbarManager.logger.debug("startToolbarService, started: " + started);
        if (started) {
            return;
        }
        Context context = manager.context;
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }
        PendingIntent retry = PendingIntent.getBroadcast(context, 0,
                new Intent(context, RetryStartToolbarReceiver.class),
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        alarmManager.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + RETRY_DELAY, retry);
    }
}
