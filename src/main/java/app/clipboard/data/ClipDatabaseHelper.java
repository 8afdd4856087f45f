/*
 * Opens the clipboard_manager.db file at schema version 1 and registers ClipDatabaseCallback, so
 * the base helper can create the table. It also holds the shared instance that ClipContentDao
 * fills lazily.
 */
package app.clipboard.data;

import android.content.Context;

import database.DatabaseHelper;

public final class ClipDatabaseHelper extends DatabaseHelper {
    public static ClipDatabaseHelper instance;

    public ClipDatabaseHelper(Context context) {
        super(context, "clipboard_manager.db", 1);
    }

    @Override
    public final void onConfigure() {
    }

    @Override
    public final void registerCallbacks() {
        addCallback(new ClipDatabaseCallback());
    }
}
