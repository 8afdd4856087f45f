package notificationdb;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import database.NotificationCleanDbHelper;

import logging.Logger2;

import repository.BaseRepository;

/**
 * The notification_manage table: the notifications notification clean took off the status bar.
 */
public final class NotificationDao extends BaseRepository {
    public static final Logger2 logger = Logger2.forClass(NotificationDao.class);

    public NotificationDao(Context context) {
        super(context, NotificationCleanDbHelper.getInstance(context));
    }

    private SQLiteDatabase readable() {
        return dbHelper.getReadableDatabase();
    }

    private SQLiteDatabase writable() {
        return dbHelper.getWritableDatabase();
    }

    /**
     * All rows, newest first.
     */
    public final Cursor queryAll() {
        return readable().query("notification_manage", null, null, null, null, null, "time DESC");
    }

    public final boolean delete(long id) {
        return writable().delete("notification_manage", "_id=?", new String[]{String.valueOf(id)}) > 0;
    }

    /**
     * Returns how many rows were deleted.
     */
    public final int deleteAll() {
        return writable().delete("notification_manage", null, null);
    }
}
