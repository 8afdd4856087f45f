/*
 * Restarts the toolbar service when this broadcast arrives, but only while the notification
 * preference is on.
 */
package ora.lib.toolbar.receiver;

import app.notification.AppPrefs;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.constraintlayout.core.state.g_2;

import ora.lib.toolbar.service.ToolbarService;

import service.ServiceStarter;

public class RetryStartToolbarReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // The application context is used for both the preference check and the service intent.
        Context context2 = context.getApplicationContext();
        if (!AppPrefs.isNotificationEnabled(context2)) {
            return;
        }
        Intent startService = new Intent(context2, ToolbarService.class);
        ServiceStarter.get(context2).start(startService, true, false, new g_2(23));
    }
}
