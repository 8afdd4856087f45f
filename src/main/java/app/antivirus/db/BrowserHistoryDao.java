/*
 * Reads and writes rows of a browser_history table through whichever database helper the
 * constructor's type picks. recordVisit first queries for a row with the same URL text. It then
 * updates that row's title and visit time, or inserts a new row with URL, host, title and time.
 * queryVisitsBefore and countVisitsForHost only read the same table.
 */
package app.antivirus.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import database.DatabaseHelper;

import java.net.URL;

import records.RecordsDatabase;

import repository.BaseRepository;

import storage.StorageDatabase;

public final class BrowserHistoryDao extends BaseRepository {

    /**
     * The helper picked by type is handed to BaseRepository, and each method below casts the
     * inherited dbHelper back to DatabaseHelper before opening the database.
     */
    public BrowserHistoryDao(Context context, int type) {
        super(context, createDatabase(context, type));
    }

    // Picks the database helper for the given type; any other type uses the antivirus database.
    private static DatabaseHelper createDatabase(Context context, int type) {
        switch (type) {
            case 1:
                return StorageDatabase.getInstance(context);
            case 2:
                // Builds the records helper in place with the same double-checked locking as
                // AntivirusDatabase.getInstance, writing RecordsDatabase's static instance field
                // directly.
                if (RecordsDatabase.instance == null) {
                    synchronized (RecordsDatabase.class) {
                        if (RecordsDatabase.instance == null) {
                            RecordsDatabase.instance = new RecordsDatabase(context);
                        }
                    }
                }
                return RecordsDatabase.instance;
            default:
                return AntivirusDatabase.getInstance(context);
        }
    }

    public final void recordVisit(URL url, String title) {
        String urlString = url.toString();
        SQLiteOpenHelper helper = (DatabaseHelper) this.dbHelper;

        // The existence check runs on the readable database and closes its cursor in finally, so
        // the cursor is released even if the query throws.
        boolean exists = false;
        SQLiteDatabase readableDatabase = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("browser_history", new String[]{"_id"}, "url = ?", new String[]{urlString}, null, null, null);
            if (cursor.getCount() > 0) {
                exists = true;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // On a repeat visit only title and visit time change; the url and host stored by the first
        // insert stay as they were.
        if (exists) {
            SQLiteDatabase writableDatabase = helper.getWritableDatabase();
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", title);
            // Visit times are milliseconds since the epoch from System.currentTimeMillis, the same
            // unit queryVisitsBefore compares against.
            contentValues.put("last_visit_time_utc", Long.valueOf(System.currentTimeMillis()));
            writableDatabase.update("browser_history", contentValues, "url = ?", new String[]{url.toString()});
            return;
        }

        // New URL: the row gets the URL text, its host as parsed by java.net.URL, the title and
        // the current time.
        ContentValues contentValues = new ContentValues();
        contentValues.put("url", url.toString());
        contentValues.put("host", url.getHost());
        contentValues.put("title", title);
        contentValues.put("last_visit_time_utc", Long.valueOf(System.currentTimeMillis()));
        helper.getWritableDatabase().insert("browser_history", null, contentValues);
    }

    /**
     * Returns rows visited strictly before beforeTime, newest first; a null columns array selects
     * all columns. The cursor stays open and the caller must close it.
     */
    public final Cursor queryVisitsBefore(String[] columns, long beforeTime) {
        return ((DatabaseHelper) dbHelper).getReadableDatabase().query("browser_history",
                columns,
                "last_visit_time_utc < ?",
                new String[]{String.valueOf(beforeTime)},
                null, null,
                "last_visit_time_utc DESC");
    }

    /**
     * Counts rows whose host equals the argument exactly, and closes the cursor in finally before
     * the count or 0 is returned.
     */
    public final int countVisitsForHost(String host) {
        SQLiteDatabase readableDatabase = ((DatabaseHelper) dbHelper).getReadableDatabase();
        Cursor cursor = null;
        try {
            cursor = readableDatabase.query("browser_history", new String[]{"COUNT(*) AS host_count"}, "host = ?", new String[]{host}, null, null, null);
            // COUNT(*) yields one row even when no host matches, giving 0; the fallback return
            // covers a cursor with no first row.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getInt(cursor.getColumnIndex("host_count"));
            }
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
