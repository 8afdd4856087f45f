package start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import org.robolectric.Robolectric;

import java.io.File;

/**
 * The media provider a phone has, for tests: rows for the files a test made, answered with the caller's
 * projection, selection and order. Tables by the URI's type segment: images, video, file.
 */
public class FakeMediaStore extends ContentProvider {
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _size INTEGER, _display_name TEXT,"
            + " title TEXT, mime_type TEXT, date_added INTEGER, date_modified INTEGER, datetaken INTEGER, width INTEGER,"
            + " height INTEGER, duration INTEGER, orientation INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
            + " resolution TEXT, relative_path TEXT)";
    private SQLiteDatabase db;

    public static FakeMediaStore install() {
        return Robolectric.setupContentProvider(FakeMediaStore.class, "media");
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        for (String table : new String[]{"images", "video", "file"}) {
            db.execSQL("CREATE TABLE " + table + " " + COLUMNS);
        }
        return true;
    }

    private static String table(Uri uri) {
        String type = uri.getPathSegments().size() > 1 ? uri.getPathSegments().get(1) : "file";
        return type.equals("images") || type.equals("video") ? type : "file";
    }

    /** Adds a row for the file, taken at takenMs; returns its id. */
    public long add(String table, File file, int width, int height, long takenMs, long durationMs) {
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_size", file.length());
        values.put("_display_name", file.getName());
        values.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        values.put("mime_type", table.equals("video") ? "video/mp4" : file.getName().endsWith(".png") ? "image/png" : "image/jpeg");
        values.put("date_added", takenMs / 1000);
        values.put("date_modified", takenMs / 1000);
        values.put("datetaken", takenMs);
        values.put("width", width);
        values.put("height", height);
        values.put("duration", durationMs);
        values.put("orientation", 0);
        values.put("bucket_id", file.getParentFile().getAbsolutePath().toLowerCase().hashCode());
        values.put("bucket_display_name", file.getParentFile().getName());
        values.put("resolution", width + "x" + height);
        return db.insert(table, null, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String where = selection == null ? "1" : "(" + selection + ")";
        if (uri.getPathSegments().size() > 3) {
            where += " AND _id = " + Long.parseLong(uri.getLastPathSegment());
        }
        // The app asks the media scanner to look at files it moves: rows of files that are gone are not answered.
        java.util.List<String> args = new java.util.ArrayList<>(selectionArgs == null ? java.util.List.of() : java.util.Arrays.asList(selectionArgs));
        try (Cursor rows = db.query(table(uri), new String[]{"_data"}, null, null, null, null, null)) {
            while (rows.moveToNext()) {
                if (!new File(rows.getString(0)).exists()) {
                    where += " AND _data != ?";
                    args.add(rows.getString(0));
                }
            }
        }
        return db.query(table(uri), projection, where, args.toArray(new String[0]), null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return Uri.withAppendedPath(uri, String.valueOf(db.insert(table(uri), null, values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }
}
