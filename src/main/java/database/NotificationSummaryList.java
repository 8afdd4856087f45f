package database;

import android.database.Cursor;

import java.util.ArrayList;

import notificationdb.NotificationCursor;

import notificationmodel.NotificationInfo;

/**
 * The cleaned notifications read from a notification_manage cursor. The rows are copied when it is
 * built and the cursor is closed, so the list stays valid after the table changes.
 */
public final class NotificationSummaryList {

    private final ArrayList<NotificationInfo> items = new ArrayList<>();

    public NotificationSummaryList(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        NotificationCursor notificationCursor = new NotificationCursor(cursor);
        try {
            while (notificationCursor.moveToNext()) {
                NotificationInfo info = notificationCursor.getInfo();
                if (info != null) {
                    items.add(info);
                }
            }
        } finally {
            notificationCursor.close();
        }
    }

    public final int getCount() {
        return items.size();
    }

    public final NotificationInfo get(int position) {
        return items.get(position);
    }

    /**
     * Drops one row from the list (the row itself is deleted from the table by the caller).
     */
    public final NotificationInfo remove(int position) {
        return items.remove(position);
    }
}
