// Stand-in for the Firebase data transport's SQLite store (not served here; minified name p_2). The app sends no transport events; dropped counts handed to it are not kept.
package y3;

public class p_2 {
    /** A marker shared by the store's steps (minified name h). */
    public static final o3.b h = new o3.b();

    /** The store's wall clock (minified name d). */
    public final Clock d = System::currentTimeMillis;

    /** The store's backend name (minified name g), read when metrics are collected. */
    public final java.util.function.Supplier<String> g = () -> "";

    private android.database.sqlite.SQLiteDatabase database;

    /** The store's database (minified step e): an empty in-memory one, no events are kept. */
    public synchronized android.database.sqlite.SQLiteDatabase e() {
        if (database == null) {
            database = android.database.sqlite.SQLiteDatabase.create(null);
        }
        return database;
    }

    public interface Clock {
        long a();
    }

    public void b(long count, u3.c_2.a_2 reason, String logSource) {
    }

    /** A step run on the store's database (minified name a_2). */
    public interface a_2 {
        Object apply(Object input);
    }
}
