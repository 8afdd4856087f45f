package app.cursor;

import android.database.Cursor;
import android.provider.BaseColumns;

import java.io.Closeable;

import ora.lib.similarphoto.model.RecycledPhoto;

/**
 * Reads rows of the photo recycle bin as RecycledPhoto entries.
 */
public final class RecycledPhotoCursor implements Closeable {
    public final Cursor cursor;
    public final int idColumn;
    public final int sourcePathColumn;
    public final int uuidColumn;
    public final int deletedTimeColumn;

    public RecycledPhotoCursor(Cursor cursor) {
        this.cursor = cursor;
        idColumn = cursor.getColumnIndex(BaseColumns._ID);
        sourcePathColumn = cursor.getColumnIndex("source_path");
        uuidColumn = cursor.getColumnIndex("uuid");
        deletedTimeColumn = cursor.getColumnIndex("deleted_time");
    }

    public final boolean moveToFirst() {
        return cursor.moveToFirst();
    }

    public final boolean moveToNext() {
        return cursor.moveToNext();
    }

    public final RecycledPhoto getPhoto() {
        return new RecycledPhoto(cursor.getLong(idColumn), cursor.getString(sourcePathColumn),
                cursor.getString(uuidColumn), cursor.getLong(deletedTimeColumn));
    }

    @Override
    public final void close() {
        cursor.close();
    }
}
