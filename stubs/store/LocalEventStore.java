// Stand-in for the Firebase data transport's SQLite store (not served here; renamed into this package); the app sends no transport events.
package store;

import android.database.Cursor;

public class LocalEventStore extends y3.p_2 {
    public interface Transform extends y3.p_2.a_2 {
    }

    public static Object withCursor(Cursor cursor, y3.p_2.a_2 function) {
        try {
            return function.apply(cursor);
        } finally {
            cursor.close();
        }
    }
}
