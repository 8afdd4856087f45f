/*
 * Reads and writes Wi-Fi scan records in the wifi_security_scan table through the helper a
 * constructor picks. The no-type constructor uses the shared game assistant database; the typed
 * one uses the shared Wi-Fi security database for type 1 and the antivirus database otherwise.
 * Records are keyed by SSID: contains checks for one, insert adds a row, update rewrites matching
 * rows, and getAll lists whitelisted rows. Booleans are stored as 1/0 integers.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.antivirus.db.AntivirusDatabase;
import repository.BaseRepository;
import database.DatabaseHelper;
import app.wifisecurity.WifiSecurityDatabase;
import wifirisk.ToolbarRecord;

import java.util.ArrayList;

public final class WifiScanDao extends BaseRepository {

    public WifiScanDao(Context context) {
        super(context, getSelmeMexDatabase(context));
    }

    public WifiScanDao(Context context, int type) {
        super(context, type != WIFI_SHARED ? AntivirusDatabase.getInstance(context) : getSharedDatabase(context));
    }

    /**
     * Only this type value selects the Wi-Fi security database; every other value, 0 included,
     * falls to the antivirus database.
     */
    private final static int WIFI_SHARED = 1;

    /**
     * The lock is taken only while the instance is missing, and the second check stops two racing
     * threads from both building one; only the first caller's context is used.
     */
    private static WifiSecurityDatabase getSharedDatabase(Context context) {
        if (WifiSecurityDatabase.instance == null) {
            synchronized (WifiSecurityDatabase.class) {
                if (WifiSecurityDatabase.instance == null) {
                    WifiSecurityDatabase.instance = new WifiSecurityDatabase(context);
                }
            }
        }
        return WifiSecurityDatabase.instance;
    }

    /**
     * True when at least one row has exactly this SSID. The cursor is closed on both paths; if
     * closing fails after an error, that failure is attached as suppressed and the original is
     * rethrown.
     */
    public boolean contains(String SSID) {
        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabase();

        boolean result = false;
        String selection = "SSID=?";
        String[] selectionArgs = {SSID};

        Cursor cursor = db.query("wifi_security_scan", null, selection, selectionArgs, null, null, null);

        cursor.getColumnIndex("SSID");
        cursor.getColumnIndex("timestamp");
        cursor.getColumnIndex("IS_IN_WHITE_LIST");
        cursor.getColumnIndex("IS_RISK");
        cursor.getColumnIndex("RISK_INFO");

        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    result = true;
                }
            } catch (Throwable thr) {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable addSuppressed) {
                        thr.addSuppressed(addSuppressed);
                    }
                }
                throw thr;
            }
        }

        if (cursor != null) {
            cursor.close();
        }
        return result;
    }

    /**
     * Builds one ToolbarRecord per whitelisted row, newest timestamp first, and returns an empty
     * list when none match; the "1" filter matches what insert and update store for a true
     * inWhiteList.
     */
    public ArrayList getAll() {
        ArrayList result = new ArrayList();

        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getReadableDatabase();

        String selection = "IS_IN_WHITE_LIST=?";
        String[] selectionArgs = {"1"};

        Cursor cursor = db.query("wifi_security_scan", null, selection, selectionArgs, null, null, "timestamp DESC");

        int SSID_INDEX = cursor.getColumnIndex("SSID");
        int TIMESTAMP_INDEX = cursor.getColumnIndex("timestamp");
        int WHITELIST_INDEX = cursor.getColumnIndex("IS_IN_WHITE_LIST");
        int RISK_INDEX = cursor.getColumnIndex("IS_RISK");
        int INFO_INDEX = cursor.getColumnIndex("RISK_INFO");

        try {
            if (cursor.moveToFirst()) {
                do {
                    // Integer flags become booleans, with any nonzero value read as true, matching
                    // the 1/0 written by insert and update.
                    ToolbarRecord wifiScanRecord = new ToolbarRecord(cursor.getInt(WHITELIST_INDEX) != 0, cursor.getString(SSID_INDEX), cursor.getLong(TIMESTAMP_INDEX), cursor.getInt(RISK_INDEX) != 0, cursor.getString(INFO_INDEX));
                    result.add(wifiScanRecord);
                } while (cursor.moveToNext());
            }
        } catch (Throwable thr) {
            try {
                cursor.close();
            } catch (Throwable addSuppressed) {
                thr.addSuppressed(addSuppressed);
            }
            throw thr;
        }

        cursor.close();

        return result;
    }

    /**
     * No check for an existing SSID is made here; contains can be checked first and update used
     * instead.
     */
    public void insert(ToolbarRecord wifiScanRecord) {
        ContentValues contentRecord = new ContentValues();
        contentRecord.put("SSID", wifiScanRecord.ssid);
        contentRecord.put("timestamp", wifiScanRecord.timestamp);
        contentRecord.put("IS_IN_WHITE_LIST", wifiScanRecord.inWhiteList ? 1 : 0);
        contentRecord.put("IS_RISK", wifiScanRecord.risk ? 1 : 0);
        contentRecord.put("RISK_INFO", wifiScanRecord.riskInfo);

        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getWritableDatabase();
        db.insert("wifi_security_scan", null, contentRecord);
    }

    /**
     * Overwrites all five columns of every row with the record's SSID; when no row has that SSID,
     * nothing is written and no row is added.
     */
    public void update(ToolbarRecord wifiScanRecord) {
        ContentValues contentRecord = new ContentValues();
        String SSID = wifiScanRecord.ssid;
        contentRecord.put("SSID", SSID);
        contentRecord.put("timestamp", wifiScanRecord.timestamp);
        contentRecord.put("IS_IN_WHITE_LIST", wifiScanRecord.inWhiteList ? 1 : 0);
        contentRecord.put("IS_RISK", wifiScanRecord.risk ? 1 : 0);
        contentRecord.put("RISK_INFO", wifiScanRecord.riskInfo);

        SQLiteDatabase db = ((DatabaseHelper) dbHelper).getWritableDatabase();
        String[] selectionArgs = {SSID};
        db.update("wifi_security_scan", contentRecord, "SSID=?", selectionArgs);
    }

    //region Game Assistant Database
    private static SelmeMexDatabase getSelmeMexDatabase(Context context) {
        // Same double-checked pattern as getSharedDatabase, so later callers get the first
        // instance whatever context they pass.
        if (SelmeMexDatabase.instance == null) {
            synchronized (SelmeMexDatabase.class) {
                if (SelmeMexDatabase.instance == null) {
                    SelmeMexDatabase.instance = new SelmeMexDatabase(context);
                }
            }
        }

        return SelmeMexDatabase.instance;
    }
    //endregion
}
