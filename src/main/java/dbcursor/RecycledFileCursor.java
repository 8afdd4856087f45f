package dbcursor;

import android.database.Cursor;
import android.provider.BaseColumns;

import java.io.Closeable;

import ora.lib.whatsappcleaner.model.RecycledFile;

/**
 * Reads rows of the file recycle bin as RecycledFile entries.
 */
public final class RecycledFileCursor implements Closeable {
    public final Cursor cursor;
    public final int idColumn;
    public final int sourcePathColumn;
    public final int uuidColumn;
    public final int deletedTimeColumn;
    public final int sizeColumn;

    public RecycledFileCursor(Cursor cursor) {
        this.cursor = cursor;
        idColumn = cursor.getColumnIndex(BaseColumns._ID);
        sourcePathColumn = cursor.getColumnIndex("source_path");
        uuidColumn = cursor.getColumnIndex("uuid");
        deletedTimeColumn = cursor.getColumnIndex("deleted_time");
        sizeColumn = cursor.getColumnIndex("size");
    }

    public final boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public final boolean moveToNext() {
        return cursor.moveToNext();
    }

    public final RecycledFile getRecycledFile() {
        return new RecycledFile(cursor.getLong(idColumn), cursor.getString(sourcePathColumn), cursor.getString(uuidColumn),
                cursor.getLong(deletedTimeColumn), sizeColumn >= 0 ? cursor.getLong(sizeColumn) : 0);
    }

    @Override
    public final void close() {
        cursor.close();
    }
}
