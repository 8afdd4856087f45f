// Stand-in for the Firebase data transport's SQLite event store (not served here; renamed into this package). The app sends no transport events, so the store holds none.
package persistence;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

import eventstore.EventStoreConfig;
import job.PersistedJob;

public class SQLiteEventStore {
    public static final transport.Encoding ENCODING = new transport.Encoding("proto");
    public static final transport.Encoding encoding = ENCODING;

    public final EventStoreConfig config = new EventStoreConfig();

    public ArrayList loadEvents(SQLiteDatabase db, PersistedJob job, int limit) {
        return new ArrayList();
    }

    public static Object readCursor(Cursor cursor, Function function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public static Object tryWithCursor(Cursor cursor, Function function) {
        return readCursor(cursor, function);
    }

    public interface Function<T, U> {
        U apply(T input);
    }

    public interface DatabaseCallback {
        Object apply(Object database);
    }

    public static final class KeyValue {
        public final String name;
        public final String value;

        public KeyValue(String name, String value) {
            this.name = name;
            this.value = value;
        }
    }

    private SQLiteDatabase database;

    /** The store's database: an in-memory one with the events table that queries read, holding no rows. */
    public synchronized SQLiteDatabase getDatabase() {
        if (database == null) {
            database = SQLiteDatabase.create(null);
            database.execSQL("CREATE TABLE IF NOT EXISTS events (_id INTEGER PRIMARY KEY, context_id INTEGER)");
        }
        return database;
    }

    /** The stored id of the job's transport context, or null when the store has none (always, here). */
    public static Long findContextId(SQLiteDatabase db, jobs.PersistedJob job) {
        return null;
    }

    public static Object applyToCursor(Cursor cursor, Function function) {
        return readCursor(cursor, function);
    }

    /** Whether any event waits for the job. */
    public boolean hasEvents(jobs.PersistedJob job) {
        return findContextId(getDatabase(), job) != null;
    }

    /** The events waiting for the job. */
    public ArrayList loadEvents(jobs.PersistedJob job) {
        return new ArrayList();
    }

    public interface StoreFunction {
        Object apply(Object database);
    }
}
