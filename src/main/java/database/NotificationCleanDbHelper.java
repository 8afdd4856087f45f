package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * Database "notification_clean.db" of notification clean. It holds the per-app rules
 * (notification_clean_config) and the notifications that were cleaned away (notification_manage).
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
        addTable(new NotificationManageTable());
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
     * The notifications that were taken off the status bar: the app (pkg), its notification id,
     * title, text (des), post time and the size of a picture when it had one.
     */
    public static final class NotificationManageTable extends Table {
        @Override
        public final void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `notification_manage` (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "pkg TEXT NOT NULL, notification_id INTEGER NOT NULL DEFAULT 0, title TEXT, des TEXT, "
                    + "time INTEGER NOT NULL DEFAULT 0, have_bmp INTEGER NOT NULL DEFAULT 0, "
                    + "bmp_w INTEGER NOT NULL DEFAULT 0, bmp_h INTEGER NOT NULL DEFAULT 0)");
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion) {
        }
    }
}
