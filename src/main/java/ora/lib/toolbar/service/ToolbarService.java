/*
 * Runs a foreground service that keeps an ongoing toolbar notification built from a collapsed and
 * an expanded custom layout. onCreate records the start time, creates the notification channel on
 * API 26 and later, registers for EventBus flashlight events and posts the notification through
 * startForeground. On API 33 and later it also watches the post-notification app op. Flashlight
 * events update the static isFlashlightOn and redraw the torch icon, a single-thread executor runs
 * a follow-up task after each show or update, and onDestroy undoes each registration.
 */
package ora.lib.toolbar.service;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.widget.c_2;

import app.ui.task.UiTaskRunnable;

import bp.NotificationViewBuilder;

import com.applovin.impl.adview.a0_2;

import flashlight.FlashlightStateEvent;

import toolbar.appops.ToolbarAppOpsListener;

import logging.ErrorReporter;
import logging.Logger2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.ThreadMode;

import phone.master.clean.battery.antivirus.ora.R;

import wa.BaseService;

import app.speedtest.DispatchTask;

public class ToolbarService extends BaseService {
    public static final Logger2 logger = new Logger2("ToolbarService");
    /**
     * Static, so the torch state is shared across service instances in the process; both layouts
     * read it when they are built.
     */
    public static boolean isFlashlightOn = false;
    public NotificationManager notificationManager;
    /**
     * Set in onCreate and used as the notification's when time; it stays -1 until then.
     */
    public long startTime = -1L;
    /**
     * Has one thread, so the follow-up tasks run one at a time in the order they were submitted.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final BaseService.LocalBinder binder = new BaseService.LocalBinder() {
        @Override
        public final ToolbarService getService() {
            return ToolbarService.this;
        }
    };
    public final ToolbarAppOpsListener opChangedListener = new ToolbarAppOpsListener(this);
    /**
     * Written by buildNotification and read by the startForeground call in showNotification.
     */
    public Notification notification;
    @Override
    @NonNull
    public final BaseService.LocalBinder getBinder() {
        return binder;
    }
    /**
     * Builds on the toolbar channel and group as an ongoing, silent notification, and stores the
     * result in the notification field instead of returning it.
     */
    public final void buildNotification(RemoteViews smallView, RemoteViews bigView) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "toolbar");
        builder.setCustomContentView(smallView)
                .setCustomBigContentView(bigView)
                .setSmallIcon(R.drawable.keep_ic_notification)
                .setVisibility(-1)
                .setPriority(2)
                .setGroup("toolbar")
                .setWhen(startTime)
                .setOngoing(true)
                .setSound(null);
        notification = builder.build();
    }
    public final NotificationManager getNotificationManager() {
        // Looked up once and cached, so later calls return the same manager.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }
    public final void showNotification() {
        NotificationViewBuilder viewBuilder = NotificationViewBuilder.get(this);
        // Both layouts are created with the current torch state and stored on the builder returned
        // by NotificationViewBuilder.get, where later updates can reuse them.
        boolean isOn = isFlashlightOn;
        RemoteViews collapsedView = viewBuilder.createView(R.layout.keep_notification_toolbar_collapsed, isOn);
        viewBuilder.collapsedView = collapsedView;
        NotificationViewBuilder expandedBuilder = NotificationViewBuilder.get(this);
        isOn = isFlashlightOn;
        RemoteViews expandedView = expandedBuilder.createView(R.layout.keep_notification_toolbar, isOn);
        expandedBuilder.expandedView = expandedView;
        buildNotification(collapsedView, expandedView);
        // A failing startForeground is logged and reported rather than thrown, so onCreate and
        // onStartCommand carry on; the follow-up task is then not queued.
        try {
            startForeground(180702, notification);
            executor.execute(new DispatchTask(this, 5));
        } catch (Exception e) {
            logger.error(null, e);
            ErrorReporter.getInstance().report(e);
        }
    }
    /**
     * Rebuilds both layouts and the stored notification as showNotification does, without calling
     * startForeground again.
     */
    public final void updateTorchNotification() {
        NotificationViewBuilder viewBuilder = NotificationViewBuilder.get(this);
        boolean isOn = isFlashlightOn;
        RemoteViews collapsedView = viewBuilder.createView(R.layout.keep_notification_toolbar_collapsed, isOn);
        viewBuilder.collapsedView = collapsedView;
        NotificationViewBuilder expandedBuilder = NotificationViewBuilder.get(this);
        isOn = isFlashlightOn;
        RemoteViews expandedView = expandedBuilder.createView(R.layout.keep_notification_toolbar, isOn);
        expandedBuilder.expandedView = expandedView;
        buildNotification(collapsedView, expandedView);
        // Any layout still missing on the builder is created before the torch icon is set.
        NotificationViewBuilder viewBuilder2 = NotificationViewBuilder.get(this);
        boolean isOn2 = isFlashlightOn;
        if (viewBuilder2.collapsedView == null) {
            viewBuilder2.collapsedView = viewBuilder2.createView(R.layout.keep_notification_toolbar_collapsed, isOn2);
        }
        if (viewBuilder2.expandedView == null) {
            viewBuilder2.expandedView = viewBuilder2.createView(R.layout.keep_notification_toolbar, isOn2);
        }
        RemoteViews remoteViews = viewBuilder2.collapsedView;
        if (remoteViews == null) {
            remoteViews = viewBuilder2.createView(R.layout.keep_notification_toolbar_collapsed, isOn2);
            viewBuilder2.collapsedView = remoteViews;
        }
        // Example: with the flashlight on, both layouts get the torch-on drawable; with it off,
        // both get torch-off.
        int on = isOn2 ? R.drawable.keep_ic_vector_toolbar_torch_on : R.drawable.keep_ic_vector_toolbar_torch_off;
        remoteViews.setImageViewResource(R.id.iv_switch_torch, on);
        remoteViews = viewBuilder2.expandedView;
        if (remoteViews == null) {
            remoteViews = viewBuilder2.createView(R.layout.keep_notification_toolbar_collapsed, isOn2);
            viewBuilder2.collapsedView = remoteViews;
        }
        on = !isOn2 ? R.drawable.keep_ic_vector_toolbar_torch_off : R.drawable.keep_ic_vector_toolbar_torch_on;
        remoteViews.setImageViewResource(R.id.iv_switch_torch, on);
        // The follow-up task runs on the single executor after the layouts are updated.
        UiTaskRunnable task = new UiTaskRunnable(this, 5);
        executor.execute(task);
    }
    @Override
    public final void onCreate() {
        super.onCreate();
        logger.debug("==> onCreate");
        startTime = System.currentTimeMillis();

        int sdkInt = Build.VERSION.SDK_INT;
        // Notification channels exist only from API 26, so older releases skip this block.
        if (sdkInt >= 26) {
            NotificationManager notificationMgr = getNotificationManager();
            if (notificationMgr != null) {
                androidx.appcompat.app.a_2.s();
                NotificationChannel channel = c_2.b(getString(R.string.channel_name_toolbar));
                a0_2.f(channel);
                com.applovin.impl.sdk.a0_2.e(channel);
                notificationMgr.createNotificationChannel(channel);
            }
        }
        // This guard means the instance is registered with EventBus only once.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Runs after the channel setup above, because the notification is built for that channel.
        showNotification();
        AppOpsManager appOpsMgr = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // The post-notification op is watched only on API 33 and later; a failure here is logged
        // and reported, and the service keeps running.
        if (sdkInt >= 33) {
            try {
                ToolbarAppOpsListener listener = opChangedListener;
                String packageName = getPackageName();
                appOpsMgr.startWatchingMode("android:post_notification", packageName, listener);
            } catch (Exception e) {
                logger.error(null, e);
                ErrorReporter.getInstance().report(e);
            }
        }
    }
    @Override
    public final void onDestroy() {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            try {
                AppOpsManager appOpsMgr = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
                ToolbarAppOpsListener listener = opChangedListener;
                appOpsMgr.stopWatchingMode(listener);
            } catch (Exception e) { }
        }
        // Passing true also removes the ongoing notification when leaving the foreground state.
        stopForeground(true);
        boolean isRegistered = EventBus.getDefault().isRegistered(this);
        if (isRegistered) {
            EventBus.getDefault().unregister(this);
        }
        // shutdown refuses new tasks but lets tasks already queued finish.
        executor.shutdown();
        super.onDestroy();
    }
    /**
     * Delivered on the main thread. The static state is updated first because
     * updateTorchNotification reads it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlashlightStateUpdate(FlashlightStateEvent flashlightStateEvent) {
        isFlashlightOn = flashlightStateEvent.isOn;
        updateTorchNotification();
    }
    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // Each start request re-posts the foreground notification with the current state.
        showNotification();
        return 1;
    }
}
