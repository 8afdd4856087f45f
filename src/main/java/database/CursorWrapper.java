package database;

import android.database.Cursor;

/**
 * A cursor over rows of one kind of entry; subclasses read the entry of the current row. Row
 * ids come from the "_id" column.
 */
public abstract class CursorWrapper<T> extends android.database.CursorWrapper {

    public final Cursor cursor;
    private final int idColumn;

    public CursorWrapper(Cursor cursor) {
        super(cursor);
        this.cursor = cursor;
        this.idColumn = cursor.getColumnIndex("_id");
    }

    /** The "_id" of the current row, or -1 when the cursor has no such column. */
    public long getId() {
        return idColumn < 0 ? -1L : cursor.getLong(idColumn);
    }
}
