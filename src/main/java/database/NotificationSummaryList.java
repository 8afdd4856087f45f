package database;

import android.database.Cursor;

import java.util.ArrayList;

/**
 * The cleaned notifications read from a junk_notification cursor. The rows are copied when it is
 * built and the cursor is closed, so the list stays valid after the table changes.
 */
public final class NotificationSummaryList {

    /**
     * One cleaned notification.
     */
    public static final class Item {
        public long id;
        public String packageName;
        public int notificationId;
        public String tag;
        public String title;
        public String content;
        public long postTime;
    }

    private final ArrayList<Item> items = new ArrayList<>();

    public NotificationSummaryList(Cursor cursor) {
        if (cursor == null) {
            return;
        }
        try {
            int idIndex = cursor.getColumnIndex("_id");
            int packageNameIndex = cursor.getColumnIndex("package_name");
            int notificationIdIndex = cursor.getColumnIndex("notification_id");
            int tagIndex = cursor.getColumnIndex("tag");
            int titleIndex = cursor.getColumnIndex("title");
            int contentIndex = cursor.getColumnIndex("content");
            int postTimeIndex = cursor.getColumnIndex("post_time");
            while (cursor.moveToNext()) {
                Item item = new Item();
                item.id = cursor.getLong(idIndex);
                item.packageName = cursor.getString(packageNameIndex);
                item.notificationId = cursor.getInt(notificationIdIndex);
                item.tag = cursor.getString(tagIndex);
                item.title = cursor.getString(titleIndex);
                item.content = cursor.getString(contentIndex);
                item.postTime = cursor.getLong(postTimeIndex);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
    }

    public final int getCount() {
        return items.size();
    }

    public final Item get(int position) {
        return items.get(position);
    }

    /**
     * Drops one row from the list (the row itself is deleted from the table by the caller).
     */
    public final Item remove(int position) {
        return items.remove(position);
    }
}
