package database;

import android.database.Cursor;

/**
 * Rows of notification_clean_config: the package name and whether its notifications are cleaned.
 */
public final class NotificationConfigCursor extends CursorWrapper<Object> {
    public final int packageNameIndex;
    public final int enabledIndex;

    public NotificationConfigCursor(Cursor cursor) {
        super(cursor);
        this.packageNameIndex = cursor.getColumnIndex("package_name");
        this.enabledIndex = cursor.getColumnIndex("enabled");
    }

    public final String getPackageName() {
        return cursor.getString(packageNameIndex);
    }

    public final boolean isCleanEnabled() {
        return cursor.getInt(enabledIndex) == 1;
    }
}
