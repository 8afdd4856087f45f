/*
 * Wraps a clipboard query cursor and looks up the "timestamp" and "text" column positions once, so
 * each row read can reuse the stored indexes.
 */
package app.clipboard.data;

import android.database.Cursor;

import database.CursorWrapper;
import ora.lib.clipboardmanager.model.ClipContent;

public final class ClipContentCursor extends CursorWrapper<ClipContent> {
    public final int textColumn;
    public final int timestampColumn;

    public ClipContentCursor(Cursor cursor) {
        super(cursor);
        // Android returns -1 for a column the query did not select.
        this.timestampColumn = cursor.getColumnIndex("timestamp");
        this.textColumn = cursor.getColumnIndex("text");
    }
}
