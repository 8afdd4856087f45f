/*
 * Base class that turns a reminder's NotificationData into a posted Android notification and logs
 * an analytics event when it is shown. Callers go through remindIfNeeded, which asks shouldRemind
 * and then sendNotification; subclasses supply the id, type name, switch and content, and
 * sendNotification calls buildContent itself. A null from buildContent means nothing is posted and
 * false is returned. Subclasses that override sendNotification call this version first and act on
 * its result.
 */
package app.notification.reminder;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.CallSuper;
import androidx.core.app.NotificationCompat;

import java.util.HashMap;
import java.util.Random;

import analytics.AnalyticsManager;
import app.notification.ChannelUtils;
import app.notification.NotificationViewBuilder;
import app.notification2.NotificationData;

import ora.lib.main.ui.activity.LandingActivity;

import phone.master.clean.battery.antivirus.ora.R;

public abstract class NotificationReminder implements Reminder {

    /**
     * 300000 ms; subclasses use it as the install delay default and minimum.
     */
    protected static final long FIVE_MINUTE_MILLS = 5 * 60 * 1000;
    /**
     * 86400000 ms, the unit for the one-day gaps and day counts in subclasses.
     */
    protected static final long ONE_DAY_MS = 24 * 60 * 60 * 1000L;

    public final Context context;
    public final boolean cancelPrevious;

    // 是否在每次提醒之前，去取消原来的提醒。
    public NotificationReminder(final Context context, final boolean cancelPrevious) {
        // Keeping the application context avoids holding an Activity, and every subclass uses it
        // for preferences and resources.
        this.context = context.getApplicationContext();
        this.cancelPrevious = cancelPrevious;
    }

    public abstract NotificationData buildContent();

    @Override
    public boolean shouldRemind() {
        return isEnabled();
    }

    @CallSuper
    @Override
    public boolean sendNotification() {
        // Cancelling happens before buildContent, so a null result still removes the earlier
        // notification with this id.
        if (this.cancelPrevious) {
            final int previousId = getNotificationId();
            final NotificationManager manager = (NotificationManager) this.context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.cancel(previousId);
            }
        }

        boolean notificationSent = false;
        final NotificationData notificationData = buildContent();
        if (notificationData != null) {
            final int notificationId = getNotificationId();
            // Channels exist only from Android 8.0; the channel is created before posting, and
            // creating one that already exists does not reset the user's settings for it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final NotificationManager manager = (NotificationManager) this.context.getApplicationContext()
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                if (manager != null) {
                    androidx.appcompat.app.a_2.s();
                    manager.createNotificationChannel(ChannelUtils.createReminderChannel(
                            this.context.getString(R.string.channel_name_optimize_reminder)));
                }
            }

            // 点击通知栏打开Activity的Intent
            final Intent it = new Intent(this.context.getApplicationContext(), LandingActivity.class);
            it.setAction("jump_feature");
            it.putExtra("from_ui", "Notification");
            it.putExtra("to_feature", notificationData.summary);
            if (notificationData.extras != null) {
                it.putExtra("params", notificationData.extras);
            }
            // A random request code gives each post its own PendingIntent, so extras from one
            // reminder do not replace another's; FLAG_UPDATE_CURRENT only matters if two codes
            // collide, and Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
            final int requestCode = new Random().nextInt();
            final PendingIntent pendingContentIntent = PendingIntent.getActivity(
                    this.context.getApplicationContext(), requestCode, it,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(
                    this.context.getApplicationContext(), "optimization_reminder_important");
            // The status bar icon comes from actionIconRes; tapping opens LandingActivity with the
            // feature taken from summary.
            builder.setContentTitle(notificationData.contentTitle)
                    .setContentText(notificationData.contentText)
                    .setSmallIcon(notificationData.actionIconRes)
                    .setContentIntent(pendingContentIntent)
                    .setAutoCancel(true)
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET) // 锁屏时隐藏
                    .setWhen(System.currentTimeMillis());

            // Visible data gets custom collapsed and expanded layouts, both built from the same
            // NotificationData.
            if (notificationData.visible) {
                // 标准通知栏
                final RemoteViews contentView = NotificationViewBuilder
                        .buildRemoteViews(R.layout.keep_notification_reminder, this.context, notificationData);
                // 扩展通知栏
                final RemoteViews bigContentView = NotificationViewBuilder
                        .buildRemoteViews(R.layout.keep_notification_reminder_expanded, this.context, notificationData);
                builder.setCustomContentView(contentView);
                builder.setCustomBigContentView(bigContentView);
                // samsung standard head up
                if ("samsung".equalsIgnoreCase(Build.MANUFACTURER)) {
                    builder.setCustomHeadsUpContentView(contentView);
                }
            } else {
                // Without custom views, a large icon also becomes the expanded big picture;
                // bigLargeIcon(null) removes the thumbnail when expanded.
                if (notificationData.largeIcon != null) {
                    builder.setLargeIcon(notificationData.largeIcon)
                            .setStyle(new NotificationCompat.BigPictureStyle()
                                    .bigPicture(notificationData.largeIcon)
                                    .bigLargeIcon(null));
                }
            }
            final NotificationManager manager = (NotificationManager) this.context.getApplicationContext()
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.notify(notificationId, builder.build());
                // Success means only that a NotificationManager was reached; notify itself returns
                // no result.
                notificationSent = true;
            }
        }

        if (notificationSent) {
            // The shown event is sent only after a post, never for skipped or null content.
            trackShown();
        }

        return notificationSent;
    }

    /**
     * Entry point for callers: returns false both when the reminder is not due and when posting
     * fails.
     */
    public final boolean remindIfNeeded() {
        if (shouldRemind()) {
            return sendNotification();
        }
        return false;
    }

    public void trackShown() {
        // The double-brace map is an anonymous HashMap subclass that carries the type name as
        // content_type.
        AnalyticsManager.getInstance().sendEvent("notification_reminder", new HashMap<String, Object>() {{
            put("content_type", getTypeName());
        }});
    }
}
