package notificationdb;

import android.database.Cursor;

import database.CursorWrapper;

import notificationmodel.NotificationInfo;

/**
 * Rows of notification_manage.
 */
public final class NotificationCursor extends CursorWrapper<NotificationInfo> {
    private final int pkgIndex;
    private final int notificationIdIndex;
    private final int titleIndex;
    private final int desIndex;
    private final int timeIndex;
    private final int haveBmpIndex;
    private final int bmpWIndex;
    private final int bmpHIndex;

    public NotificationCursor(Cursor cursor) {
        super(cursor);
        pkgIndex = cursor.getColumnIndex("pkg");
        notificationIdIndex = cursor.getColumnIndex("notification_id");
        titleIndex = cursor.getColumnIndex("title");
        desIndex = cursor.getColumnIndex("des");
        timeIndex = cursor.getColumnIndex("time");
        haveBmpIndex = cursor.getColumnIndex("have_bmp");
        bmpWIndex = cursor.getColumnIndex("bmp_w");
        bmpHIndex = cursor.getColumnIndex("bmp_h");
    }

    /**
     * The notification of the current row, or null when the row has no package.
     */
    public final NotificationInfo getInfo() {
        String pkg = cursor.getString(pkgIndex);
        if (pkg == null) {
            return null;
        }
        NotificationInfo info = new NotificationInfo(pkg);
        info.id = getId();
        info.notificationId = cursor.getInt(notificationIdIndex);
        info.title = cursor.getString(titleIndex);
        info.description = cursor.getString(desIndex);
        info.time = cursor.getLong(timeIndex);
        info.hasBitmap = cursor.getInt(haveBmpIndex);
        info.bitmapWidth = cursor.getInt(bmpWIndex);
        info.bitmapHeight = cursor.getInt(bmpHIndex);
        return info;
    }
}
