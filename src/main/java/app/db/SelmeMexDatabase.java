/*
 * SQLite helper for the file game_assistant.db at schema version 1; table creation is delegated to
 * SelmeMexDbCallback.
 */
package app.db;

import android.content.Context;

import database.DatabaseHelper;

public final class SelmeMexDatabase extends DatabaseHelper {

    private static final String DATABASE_NAME = "game_assistant.db";
    private static final int VERSION = 1;

    /**
     * Filled lazily by WifiScanDao; volatile, so a thread that reads it non-null also sees a fully
     * built helper.
     */
    public static volatile SelmeMexDatabase instance;

    public SelmeMexDatabase(Context context) {
        super(context, DATABASE_NAME, VERSION);
    }

    @Override
    public final void registerCallbacks() {
        addSchemaCallback(new SelmeMexDbCallback());
    }

    @Override
    public final void onInitialized() {
    }
}
