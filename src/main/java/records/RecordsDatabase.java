package records;

import android.content.Context;

import database.DatabaseHelper;

import storage.BrowserHistoryTable;

/**
 * Database "records.db": a second visit history store for BrowserHistoryDao (type 2).
 */
public final class RecordsDatabase extends DatabaseHelper {
    public static volatile RecordsDatabase instance;

    public RecordsDatabase(Context context) {
        super(context.getApplicationContext(), "records.db", 1);
    }

    @Override
    public void registerTables() {
        addTable(new BrowserHistoryTable());
    }
}
