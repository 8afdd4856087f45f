/*
 * Opens virusscan.db at schema version 1 and installs ScanResultTableCallback when the helper's
 * create hook runs; this class never assigns the static instance field.
 */
package app.db.virusscan;

import android.content.Context;

import database.DatabaseHelper;

public final class VirusScanDatabase extends DatabaseHelper {
    public static VirusScanDatabase instance;

    public VirusScanDatabase(Context context) {
        super(context, "virusscan.db", 1);
    }

    @Override
    public final void onCreate() {
        setSchemaCallback(new ScanResultTableCallback());
    }

    @Override
    public final void onUpgrade() {
    }
}
