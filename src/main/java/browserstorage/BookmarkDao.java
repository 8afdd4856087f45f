package browserstorage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import bookmarkmodel.Bookmark;

import database.DatabaseHelper;

import java.util.ArrayList;
import java.util.List;

import repository.BaseRepository;

import storage.StorageDatabase;

/**
 * Reads and writes the bookmark table of storage.db.
 */
public final class BookmarkDao extends BaseRepository {

    public BookmarkDao(Context context) {
        super(context, StorageDatabase.getInstance(context));
    }

    private DatabaseHelper db() {
        return (DatabaseHelper) dbHelper;
    }

    /**
     * All bookmarks, newest first.
     */
    public final List<Bookmark> getBookmarks() {
        List<Bookmark> bookmarks = new ArrayList<>();
        Cursor cursor = db().getReadableDatabase().query("bookmark", new String[]{"_id", "title", "url", "create_time_utc"},
                null, null, null, null, "create_time_utc DESC, _id DESC");
        try {
            while (cursor.moveToNext()) {
                bookmarks.add(new Bookmark(cursor.getLong(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3)));
            }
        } finally {
            cursor.close();
        }
        return bookmarks;
    }

    /**
     * The id of the bookmark of this URL, or -1 when the URL is not bookmarked.
     */
    public final long findBookmarkId(String url) {
        Cursor cursor = db().getReadableDatabase().query("bookmark", new String[]{"_id"}, "url = ?", new String[]{url},
                null, null, null, "1");
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    /**
     * Returns the new row id, or -1 when the insert failed.
     */
    public final long addBookmark(String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        values.put("create_time_utc", System.currentTimeMillis());
        return db().getWritableDatabase().insert("bookmark", null, values);
    }

    public final boolean updateBookmark(long id, String title, String url) {
        ContentValues values = new ContentValues();
        values.put("title", title);
        values.put("url", url);
        return db().getWritableDatabase().update("bookmark", values, "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    public final boolean deleteBookmark(long id) {
        return db().getWritableDatabase().delete("bookmark", "_id = ?", new String[]{String.valueOf(id)}) > 0;
    }
}
