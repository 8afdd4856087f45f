package repository;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Base of the app's data access objects: the application context and the database they read and
 * write. The database is reachable under each of the names its subclasses and callers use.
 */
public class BaseRepository {

    public final Context context;
    public final SQLiteOpenHelper databaseHelper;
    public final SQLiteOpenHelper dbHelper;
    public final SQLiteOpenHelper helper;
    public final SQLiteOpenHelper openHelper;
    public final SQLiteOpenHelper database;

    public BaseRepository(Context context, SQLiteOpenHelper databaseHelper) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.databaseHelper = databaseHelper;
        this.dbHelper = databaseHelper;
        this.helper = databaseHelper;
        this.openHelper = databaseHelper;
        this.database = databaseHelper;
    }
}
