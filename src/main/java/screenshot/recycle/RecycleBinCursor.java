/*
 * Reads recycle-bin rows into ScreenshotFile objects, resolving each column index once when the
 * cursor is wrapped.
 */
package screenshot.recycle;

import android.database.Cursor;

import database.CursorWrapper;

import screenshot.model.ScreenshotFile;

public final class RecycleBinCursor extends CursorWrapper<ScreenshotFile> {

    public final int sourcePathColumn;
    public final int uuidColumn;
    public final int deletedTimeColumn;

    public RecycleBinCursor(Cursor cursor) {
        super(cursor);
        // getColumnIndex returns -1 for a missing column, so the wrapped cursor must select
        // source_path, uuid and deleted_time.
        sourcePathColumn = cursor.getColumnIndex("source_path");
        uuidColumn = cursor.getColumnIndex("uuid");
        deletedTimeColumn = cursor.getColumnIndex("deleted_time");
    }

    public final ScreenshotFile readEntry() {
        long id = getId();
        String path = this.cursor.getString(sourcePathColumn);
        String uuid = this.cursor.getString(uuidColumn);
        // The deletion time is passed as the ScreenshotFile's last-modified value.
        long lastModify = this.cursor.getLong(deletedTimeColumn);
        return new ScreenshotFile(id, path, uuid, lastModify);
    }
}
