package app.wifisecurity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.DatabaseHelper;

/**
 * The Wi-Fi security database: the wifi_security_scan table, one row per scanned or white-listed
 * network.
 */
public final class WifiSecurityDatabase extends DatabaseHelper {
    private static final String DATABASE_NAME = "wifi_security.db";
    private static final int VERSION = 1;

    /**
     * Shared instance, created by WifiScanDao.
     */
    public static volatile WifiSecurityDatabase instance;

    public WifiSecurityDatabase(Context context) {
        super(context, DATABASE_NAME, VERSION);
    }

    @Override
    public final void registerCallbacks() {
        addSchemaCallback(new ScanTable());
    }

    public static final class ScanTable extends DatabaseHelper.SchemaCallback {
        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS wifi_security_scan (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + "SSID TEXT NOT NULL, timestamp INTEGER NOT NULL DEFAULT 0, IS_IN_WHITE_LIST INTEGER NOT NULL DEFAULT 0, "
                    + "IS_RISK INTEGER NOT NULL DEFAULT 0, RISK_INFO TEXT)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion) {
        }
    }
}
