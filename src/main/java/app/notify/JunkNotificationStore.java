/*
 * Records a notification seen by a notification listener in the notification_manage table. The
 * table is keyed by package and notification id. It reads the newest matching row: if that row
 * yields an info object, it overwrites title, description and time; otherwise it inserts a new
 * row. The method returns the notification id held by the saved info object.
 */
package app.notify;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.service.notification.NotificationListenerService;
import android.support.v4.media.c_2;

import logging.Logger2;

import database.CursorWrapper;
import database.DatabaseHelper;

import notificationdb.NotificationCursor;
import notificationdb.NotificationDao;
import notificationmodel.NotificationInfo;

public final class JunkNotificationStore {

    public static final Logger2 logger = new Logger2(JunkNotificationStore.class.getSimpleName());

    public static int storeNotification(NotificationListenerService listenerService, String pkg, int notificationId, String title, String desc, long notifyTime) {
        logger.debug("==> storeJunkNotification");

        // A new DAO is made on each call, and its helper supplies both the readable and the
        // writable database.
        NotificationDao nmp = new NotificationDao(listenerService);
        boolean need_insert = true;
        NotificationInfo mnur = null;
        CursorWrapper ca = null;
        try {
            SQLiteDatabase r_db = ((DatabaseHelper) nmp.dbHelper).getReadableDatabase();
            // Looks up only the newest row for this app's notification id.
            Cursor ce = r_db.query("notification_manage", null, "pkg=? AND notification_id=?",
                    new String[]{
                            pkg, String.valueOf(notificationId)
                    }, null, null, "time DESC", "1");
            ca = new NotificationCursor(ce);
            if (ca.moveToFirst()) {
                mnur = ((NotificationCursor) ca).getInfo();
                // A row that getInfo cannot turn into an object counts as absent, so the insert
                // path runs instead.
                need_insert = mnur == null;
            }
            // The cursor is closed before any write. It is then set to null so the catch block
            // cannot close it a second time.
            ca.close();
            ca = null;

            if (!need_insert) {
                // Only title, description and time change; package, id and bitmap columns stay as
                // they were stored.
                mnur.title = title;
                mnur.description = desc;
                mnur.time = notifyTime;
                NotificationDao.logger.debug("=> updateInfo " + mnur.packageName);
                ContentValues values = new ContentValues();
                values.put("title", mnur.title);
                values.put("des", mnur.description);
                values.put("time", Long.valueOf(mnur.time));
                r_db = ((DatabaseHelper) nmp.dbHelper).getWritableDatabase();
                // The update matches every row with this app's notification id, not just the newest
                // one read above.
                r_db.update("notification_manage", values, "pkg=? AND notification_id=?", new String[]{mnur.packageName, String.valueOf(mnur.notificationId)});
                logger.debug("update info");
            } else {
                mnur = new NotificationInfo(pkg);
                mnur.notificationId = notificationId;
                mnur.title = title;
                mnur.description = desc;
                mnur.time = notifyTime;
                NotificationDao.logger.debug(c_2.i("=> addInfo ", pkg));
                ContentValues values = new ContentValues();
                values.put("pkg", pkg);
                values.put("notification_id", Integer.valueOf(mnur.notificationId));
                values.put("title", mnur.title);
                values.put("des", mnur.description);
                values.put("time", Long.valueOf(mnur.time));
                // hasBitmap is read from the info object just built, since no bitmap data is
                // passed to this method.
                if (mnur.hasBitmap == 1) {
                    values.put("have_bmp", Integer.valueOf(1));
                    values.put("bmp_w", Integer.valueOf(mnur.bitmapWidth));
                    values.put("bmp_h", Integer.valueOf(mnur.bitmapHeight));
                }
                r_db = ((DatabaseHelper) nmp.dbHelper).getWritableDatabase();
                r_db.insert("notification_manage", null, values);
                logger.debug("insert new info");
            }
        } catch (Throwable th) {
            if (ca != null) {
                ca.close();
            }
            throw th;
        }
        // mnur is non-null on both paths: the update path runs only when it is set, and the insert
        // path assigns it.
        return mnur.notificationId;
    }
}
