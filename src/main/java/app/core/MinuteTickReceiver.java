/*
 * Broadcast receiver whose behavior is fixed by its type. Type 0 ignores every broadcast. Any
 * other type reacts to the per-minute time tick by posting a task with kind 6 to the main-thread
 * handler, unless remote config turns that off.
 */
package app.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ui.task.MultiTaskRunnable;
import config.RemoteConfig;
import widget.MainThreadExecutor;

public final class MinuteTickReceiver extends BroadcastReceiver {
    public final int type;

    public MinuteTickReceiver(int type) {
        this.type = type;
    }
    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0:
                return;
            default:
                // Requires a non-null intent with the TIME_TICK action; the config flag defaults
                // to true when absent.
                if (intent != null && intent.getAction() != null
                        && intent.getAction().equals("android.intent.action.TIME_TICK")
                        && RemoteConfig.getInstance().getBoolean("app", "ShouldUpdateWidgetEveryMinute", true)) {
                    // The work is posted rather than run inline, so onReceive returns at once.
                    MainThreadExecutor.handlerProvider.get().post(new MultiTaskRunnable(context, 6));
                }
                return;
        }
    }
}
