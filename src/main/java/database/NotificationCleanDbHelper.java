package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database "notification_clean.db" of notification clean. It holds the per-app rules
 * (notification_clean_config) and the notifications that were cleaned away (junk_notification).
 */
public final class NotificationCleanDbHelper extends DatabaseHelper {

    public static volatile NotificationCleanDbHelper instance;

    public NotificationCleanDbHelper(Context context) {
        super(context.getApplicationContext(), "notification_clean.db", 1);
    }

    public static NotificationCleanDbHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (NotificationCleanDbHelper.class) {
                if (instance == null) {
                    instance = new NotificationCleanDbHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public final void registerTables() {
        addTable(new ConfigTable());
        addTable(new JunkNotificationTable());
    }

    /**
     * One row per launcher app: whether its notifications are cleaned (enabled 1) or left alone.
     */
    public static final class ConfigTable extends Table {
        @Override
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `notification_clean_config` (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "package_name TEXT NOT NULL UNIQUE, enabled INTEGER NOT NULL DEFAULT 1)");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
        }
    }

    /**
     * The notifications that were taken off the status bar, newest kept by post_time.
     */
    public static final class JunkNotificationTable extends Table {
        @Override
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `junk_notification` (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "package_name TEXT NOT NULL, notification_id INTEGER NOT NULL DEFAULT 0, tag TEXT, "
                    + "title TEXT, content TEXT, post_time INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
        }
    }
}
