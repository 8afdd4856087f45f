/*
 * Process-wide singleton that decides when to post reminder notifications and which one to post.
 * Battery reminders are rate-limited by their own timestamp. The general remind path, gated by the
 * is_agreement_agreed flag in the "main" preferences, picks a random feature reminder or, inside
 * the remind interval, only news. It keeps at most two recent notification ids so that older
 * reminders get dismissed. Both timestamps live in the "notification_reminder" preferences, and
 * both intervals are read from RemoteConfig.
 */
package app.notification;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;

import app.notification.reminder.BatteryInfoReminder;
import app.notification.reminder.ElviFenReminder;
import app.notification.reminder.MireRiaReminder;
import app.notification.reminder.NetworkTrafficReminder;
import app.notification.reminder.NewsReminder;
import app.notification.reminder.JalriViaReminder;
import app.notification.reminder.RecentAppReminder;
import app.notification.reminder.Reminder;
import app.notification.reminder.ScreenshotCleanReminder;
import app.notification.reminder.SimilarPhotosReminder;
import app.notification.reminder.VideoCompressReminder;
import app.notification.reminder.WifiSecurityReminder;

import app.util.CollectionUtils2;

import logging.Logger2;

import common.NewsItem;

import config.RemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.Objects;
import java.util.Random;

public final class ReminderManager {
    /**
     * Only the application context is held, so the static instance does not keep an Activity
     * alive.
     */
    @SuppressLint({"StaticFieldLeak"})
    public static volatile ReminderManager instance;
    public static final Logger2 logger = Logger2.forClass(ReminderManager.class);
    public final Context context;
    /**
     * Notification ids of the last reminders sent, oldest first; the remind path keeps it at two
     * entries or fewer.
     */
    public final LinkedList recentIds = new LinkedList();

    public ReminderManager(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Double-checked locking on the volatile field creates one instance, and the context passed on
     * later calls is ignored.
     */
    public static ReminderManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReminderManager.class) {
                if (instance == null) {
                    instance = new ReminderManager(context);
                }
            }
        }
        return instance;
    }

    public final void cancelNotification(int id) {
        NotificationManager notificationManager = (NotificationManager) this.context.getApplicationContext().getSystemService("notification");
        if (notificationManager != null) {
            notificationManager.cancel(id);
        }
    }

    public final void sendBatteryNotification(int type) {
        SharedPreferences sharedPreferences;
        logger.debug("==> sendBatteryInfoNotification, type: " + type);
        // The lock keeps the read of the last send time and its update together, so two concurrent
        // calls cannot both pass the interval check.
        synchronized (this) {
            Context context = this.context;
            // -1 means never sent, which makes the difference exceed any interval below the
            // current epoch time, so the first call passes.
            long lastSendTime = -1;
            SharedPreferences reminderPrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            if (reminderPrefs != null) {
                lastSendTime = reminderPrefs.getLong("last_send_target_specific_notification_time", -1L);
            }
            // One hour (3,600,000 ms) is passed alongside the key
            // TargetSpecificNotificationInterval.
            long interval = RemoteConfig.getInstance().getLong(3600000L, "TargetSpecificNotificationInterval");
            long currentTimeMillis = System.currentTimeMillis();
            // Example: last send at 1,000,000, interval 3,600,000, and a call at 3,000,000 gives
            // 2,000,000, which is not greater, so nothing is sent.
            if (currentTimeMillis - lastSendTime > interval) {
                BatteryInfoReminder batteryInfoReminder = new BatteryInfoReminder(context, type);
                // The timestamp only advances when the reminder reports it was shown, so a skipped
                // reminder does not start a new wait.
                if (batteryInfoReminder.remindIfNeeded() && (sharedPreferences = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE)) != null) {
                    SharedPreferences.Editor edit = sharedPreferences.edit();
                    if (edit != null) {
                        edit.putLong("last_send_target_specific_notification_time", currentTimeMillis);
                        edit.apply();
                    }
                }
            }
        }
    }

    public final void sendNewsNotification(NewsItem newsItem, boolean isDelayed) {
        logger.debug("==> sendNewsNotification, isDelayed: " + isDelayed);
        // News sent here bypasses both timestamps and the recent-id rotation, and the result is
        // ignored.
        new NewsReminder(this.context, newsItem, isDelayed).remindIfNeeded();
    }

    public final void sendRemindNotification() {
        SharedPreferences.Editor editor;
        Context context = this.context;
        SharedPreferences mainPrefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
        boolean agreed = true;
        if (mainPrefs == null || !mainPrefs.getBoolean("is_agreement_agreed", false)) {
            agreed = false;
        }
        if (agreed) {
            ArrayList arrayList = new ArrayList();
            long currentTimeMillis = System.currentTimeMillis();
            SharedPreferences reminderPrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
            // A missing last_remind_time reads as -1, making the difference exceed the interval,
            // so the full reminder set is offered.
            long sinceLastRemind = currentTimeMillis - (reminderPrefs != null ? reminderPrefs.getLong("last_remind_time", -1L) : -1L);
            long interval = RemoteConfig.getInstance().getLong(7200000L, "NotificationRemindInterval");
            Logger2 reminderLog = logger;
            // A difference of zero or less means the stored time is not in the past, and that is
            // also treated as due. The fallback passed is 7,200,000 ms (two hours).
            if (sinceLastRemind <= 0 || sinceLastRemind >= interval) {
                arrayList.addAll(Arrays.asList(new MireRiaReminder(context), new ElviFenReminder(context), new SimilarPhotosReminder(context), new ScreenshotCleanReminder(context), new NetworkTrafficReminder(context), new RecentAppReminder(context), new WifiSecurityReminder(context), new JalriViaReminder(context), new VideoCompressReminder(context)));
            } else {
                SharedPreferences alwaysPrefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // always_notify_remind overrides the interval and offers the full set anyway;
                // otherwise only a news reminder is a candidate.
                if (alwaysPrefs == null ? false : alwaysPrefs.getBoolean("always_notify_remind", false)) {
                    arrayList.addAll(Arrays.asList(new MireRiaReminder(context), new ElviFenReminder(context), new SimilarPhotosReminder(context), new ScreenshotCleanReminder(context), new NetworkTrafficReminder(context), new RecentAppReminder(context), new WifiSecurityReminder(context), new JalriViaReminder(context), new VideoCompressReminder(context)));
                } else {
                    reminderLog.debug("Less than interval since last notification remind, interval: " + interval);
                    reminderLog.debug("Try to show news");
                    arrayList.add(new NewsReminder(context));
                }
            }
            // Shuffling also makes the fallback's findFirst below pick a random non-news reminder.
            Collections.shuffle(arrayList);
            ArrayList filterToList = CollectionUtils2.filterToList(arrayList, new androidx.core.content.h_2(2));
            Reminder reminder = null;
            if (!filterToList.isEmpty()) {
                reminder = (Reminder) filterToList.get(new Random().nextInt(filterToList.size()));
            } else {
                SharedPreferences fallbackPrefs = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                // This runs only when filterToList left nothing. With the flag set, the list holds
                // the full set, so the first non-news reminder is forced; without the flag,
                // nothing is sent.
                if (fallbackPrefs != null ? fallbackPrefs.getBoolean("always_notify_remind", false) : false) {
                    reminderLog.debug("Always show remind, pick one");
                    reminder = (Reminder) arrayList.stream().filter(new NotNewsFilter()).findFirst().orElse(null);
                }
            }
            if (reminder != null) {
                reminderLog.debug("Random choose : " + reminder.getTypeName());
                if (reminder.sendNotification()) {
                    reminderLog.debug("Send notification remind, type: " + reminder);
                    // The stored remind time is taken after sending, not at the start of this
                    // call.
                    long remindTime = System.currentTimeMillis();
                    SharedPreferences remindTimePrefs = context.getSharedPreferences("notification_reminder", Context.MODE_PRIVATE);
                    if (remindTimePrefs != null) {
                        editor = remindTimePrefs.edit();
                    } else {
                        editor = null;
                    }
                    if (editor != null) {
                        editor.putLong("last_remind_time", remindTime);
                        editor.apply();
                    }
                    LinkedList linkedList = this.recentIds;
                    // With ids [5, 7] and a new id 9, 5 is polled and cancelled, giving [7, 9].
                    // With a new id 5, it is polled but not cancelled, since it was just reposted,
                    // giving [7, 5].
                    if (linkedList.size() >= 2) {
                        Integer num = (Integer) linkedList.poll();
                        if (!Objects.equals(num, Integer.valueOf(reminder.getNotificationId()))) {
                            reminderLog.debug("Dismiss notification for : " + num);
                            cancelNotification(num.intValue());
                        }
                    }
                    // Removing first keeps an id from appearing twice; for example, [5, 7] with
                    // new id 7 cancels 5 and leaves [7].
                    linkedList.remove(Integer.valueOf(reminder.getNotificationId()));
                    linkedList.add(Integer.valueOf(reminder.getNotificationId()));
                }
            }
        }
    }
}
