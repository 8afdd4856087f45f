package storage;

import android.content.Context;

import database.DatabaseHelper;

/**
 * Database "storage.db" of the secure browser: its visit history and its bookmarks.
 */
public final class StorageDatabase extends DatabaseHelper {
    public static volatile StorageDatabase instance;

    public static StorageDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (StorageDatabase.class) {
                if (instance == null) {
                    instance = new StorageDatabase(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public StorageDatabase(Context context) {
        super(context, "storage.db", 1);
    }

    @Override
    public void registerTables() {
        addTable(new BrowserHistoryTable());
        addTable(new BookmarkTable());
    }
}
