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

    public interface Function {
        Object apply(Object input);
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
}
