/*
 * SQLite helper for the "screenshot_clean.db" file at version 1; it registers only the recycle-bin
 * table schema and no views.
 */
package screenshot.recycle;

import android.content.Context;

import database.DatabaseHelper;

public final class ScreenshotRecycleDatabase extends DatabaseHelper {

    public static volatile ScreenshotRecycleDatabase instance = null;

    public ScreenshotRecycleDatabase(Context context) {
        super(context, "screenshot_clean.db", 1);
    }

    @Override
    public final void registerViews() {

    }

    @Override
    public final void registerTables() {
        registerSchema(new RecycleBinSchema());
    }
}
