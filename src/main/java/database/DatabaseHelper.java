package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import java.util.ArrayList;
import java.util.List;

/**
 * A SQLite database whose tables are described by schema callbacks. A subclass registers its
 * callbacks when it is created (in its table hook); the callbacks then create the tables on
 * first open and upgrade them when the version goes up.
 */
public abstract class DatabaseHelper extends SQLiteOpenHelper {

    private final List<SchemaCallback> callbacks = new ArrayList<>();

    public DatabaseHelper(Context context, String name, int version) {
        super(context, name, null, version);
        // Table hooks (each subclass overrides the one it names).
        registerTables();
        registerCallbacks();
        initSchemas();
        onCreate();
        // Further set-up hooks.
        registerExtras();
        registerViews();
        onConfigure();
        onOpen();
        onUpgrade();
        onInitialized();
    }

    // ---- hooks for subclasses ----

    public void registerTables() {
    }

    public void registerCallbacks() {
    }

    public void initSchemas() {
    }

    public void onCreate() {
    }

    public void registerExtras() {
    }

    public void registerViews() {
    }

    public void onConfigure() {
    }

    public void onOpen() {
    }

    public void onUpgrade() {
    }

    public void onInitialized() {
    }

    // ---- registering tables ----

    public final void addSchemaCallback(SchemaCallback callback) {
        callbacks.add(callback);
    }

    public final void addTable(SchemaCallback callback) {
        addSchemaCallback(callback);
    }

    public final void addCallback(SchemaCallback callback) {
        addSchemaCallback(callback);
    }

    public final void addSchema(SchemaCallback callback) {
        addSchemaCallback(callback);
    }

    public final void registerSchema(SchemaCallback callback) {
        addSchemaCallback(callback);
    }

    public final void setSchemaCallback(SchemaCallback callback) {
        addSchemaCallback(callback);
    }

    // ---- SQLiteOpenHelper ----

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (SchemaCallback callback : callbacks) {
            callback.onCreate(db);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (SchemaCallback callback : callbacks) {
            callback.onUpgrade(db, oldVersion);
        }
    }

    /** Creates and upgrades one part of the schema. */
    public abstract static class SchemaCallback {
        public abstract void onCreate(SQLiteDatabase db);

        public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);
    }

    /** The schema part of one table. */
    public abstract static class Table extends SchemaCallback {
    }
}
