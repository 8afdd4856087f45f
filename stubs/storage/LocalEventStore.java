// Stand-in for the Firebase data transport's SQLite event store (not served here; renamed into this package). The app sends no transport events; its database is an empty in-memory one.
package storage;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import format.PayloadFormat;

public class LocalEventStore {
    public static final PayloadFormat DEFAULT_FORMAT = new PayloadFormat("proto");

    private SQLiteDatabase database;

    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS event_payloads (sequence_num INTEGER, event_id INTEGER, bytes BLOB)");
        }
        return database;
    }

    public static Object withCursor(Cursor cursor, CursorMapper mapper) {
        try {
            return mapper.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public interface CursorMapper {
        Object apply(Object cursor);
    }
}
