package telsara;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import org.greenrobot.eventbus.EventBus;

import app.notify.JunkNotificationStore;

import database.NotificationCleanDbHelper;

import events.JunkNotificationAddedEvent;

import logging.Logger2;

import notificationdb.NotificationDao;

/**
 * Notification clean: its on/off switch, the per-app rules and the notifications it cleaned away.
 * A notification posted by an app whose rule is on is cancelled from the status bar and kept in
 * the notification_manage table until the user cleans the list.
 */
public final class TelsaRaManager {
    public static final Logger2 logger = Logger2.forClass(TelsaRaManager.class);

    @SuppressLint("StaticFieldLeak")
    public static volatile TelsaRaManager instance;

    /**
     * The application context, under both names its callers read it by.
     */
    public final Context appContext;
    public final Context context;
    public final NotificationCleanDbHelper dbHelper;

    private TelsaRaManager(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.appContext = app;
        this.context = app;
        this.dbHelper = NotificationCleanDbHelper.getInstance(app);
    }

    public static TelsaRaManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TelsaRaManager.class) {
                if (instance == null) {
                    instance = new TelsaRaManager(context);
                }
            }
        }
        return instance;
    }

    public final boolean isTelsaRaEnabled() {
        SharedPreferences prefs = appContext.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        return prefs != null && prefs.getBoolean("notification_clean_enabled", false);
    }

    /**
     * Turns notification clean on. The per-app rules are filled in by SyncNCConfigJobIntentService;
     * an app without a rule yet counts as one to clean.
     */
    public final void enableTelsaRa() {
        SharedPreferences prefs = appContext.getSharedPreferences("notification_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs == null ? null : prefs.edit();
        if (editor != null) {
            editor.putBoolean("notification_clean_enabled", true);
            editor.apply();
        }
    }

    /**
     * Adds the rule of a newly seen app, switched on. An existing rule is left as it is.
     */
    public final void addPackageConfig(String packageName) {
        ContentValues values = new ContentValues();
        values.put("package_name", packageName);
        values.put("enabled", 1);
        dbHelper.getWritableDatabase().insertWithOnConflict("notification_clean_config", null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    public final void deletePackageConfig(String packageName) {
        dbHelper.getWritableDatabase().delete("notification_clean_config", "package_name=?", new String[]{packageName});
    }

    /**
     * Switches the rule of one app: true cleans its notifications, false leaves them.
     */
    public final void setPackageCleanEnabled(String packageName, boolean enabled) {
        ContentValues values = new ContentValues();
        values.put("enabled", enabled ? 1 : 0);
        int updated = dbHelper.getWritableDatabase().update("notification_clean_config", values, "package_name=?", new String[]{packageName});
        if (updated <= 0) {
            values.put("package_name", packageName);
            dbHelper.getWritableDatabase().insert("notification_clean_config", null, values);
        }
    }

    /**
     * Whether the notifications of this app are cleaned. This app itself never is; an app with no
     * rule is.
     */
    public final boolean isPackageCleanEnabled(String packageName) {
        if (packageName == null || packageName.equals(appContext.getPackageName())) {
            return false;
        }
        Cursor cursor = dbHelper.getReadableDatabase().query("notification_clean_config", new String[]{"enabled"},
                "package_name=?", new String[]{packageName}, null, null, null);
        try {
            return !cursor.moveToFirst() || cursor.getInt(0) == 1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Rows of notification_clean_config, ordered by package name.
     */
    public final Cursor queryPackageConfigs() {
        return dbHelper.getReadableDatabase().query("notification_clean_config", null, null, null, null, null, "package_name ASC");
    }

    /**
     * Handles a notification the listener service was told of. When notification clean is on and
     * the app's rule says so, a clearable notification is kept in the table and cancelled from the
     * status bar. Returns whether it was cleaned.
     */
    public final boolean handlePostedNotification(NotificationListenerService service, StatusBarNotification sbn) {
        if (sbn == null || !isTelsaRaEnabled()) {
            return false;
        }
        Notification notification = sbn.getNotification();
        if (notification == null || sbn.isOngoing() || !sbn.isClearable()
                || (notification.flags & Notification.FLAG_FOREGROUND_SERVICE) != 0) {
            return false;
        }
        String packageName = sbn.getPackageName();
        if (!isPackageCleanEnabled(packageName)) {
            return false;
        }
        String title = null;
        String content = null;
        Bundle extras = notification.extras;
        if (extras != null) {
            CharSequence titleText = extras.getCharSequence(Notification.EXTRA_TITLE);
            CharSequence contentText = extras.getCharSequence(Notification.EXTRA_TEXT);
            title = titleText == null ? null : titleText.toString();
            content = contentText == null ? null : contentText.toString();
        }
        JunkNotificationStore.storeNotification(service, packageName, sbn.getId(), title, content, sbn.getPostTime());
        logger.debug("Clean notification of " + packageName);
        try {
            service.cancelNotification(sbn.getKey());
        } catch (Exception e) {
            // The service may no longer be bound; the notification stays in the status bar.
            logger.error("Fail to cancel notification", e);
        }
        EventBus.getDefault().post(new JunkNotificationAddedEvent());
        return true;
    }

    /**
     * The cleaned notifications, newest first.
     */
    public final Cursor queryJunkNotifications() {
        return new NotificationDao(appContext).queryAll();
    }

    public final boolean deleteJunkNotification(long id) {
        return new NotificationDao(appContext).delete(id);
    }

    /**
     * Empties the list of cleaned notifications. Returns whether the table could be emptied.
     */
    public final boolean cleanAllJunkNotifications() {
        try {
            int deleted = new NotificationDao(appContext).deleteAll();
            logger.debug("Cleaned " + deleted + " junk notifications");
            return true;
        } catch (Exception e) {
            logger.error("Fail to clean junk notifications", e);
            return false;
        }
    }
}
