package clipboard;

import android.content.Context;
import android.database.Cursor;

import androidx.media3.exoplayer.video.b;

import app.clipboard.data.ClipContentCursor;
import app.clipboard.data.ClipContentDao;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.Logger2;

import ora.lib.clipboardmanager.model.ClipContent;

/**
 * The clip history store (table clip_content of clipboard_manager.db). Writes run on one
 * background thread, in the order they are made.
 */
public final class ClipboardRepository {
    public static final Logger2 LOGGER = Logger2.create(ClipboardRepository.class);

    private static volatile ClipboardRepository instance;

    public final Context context;

    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    private ClipboardRepository(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ClipboardRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardRepository.class) {
                if (instance == null) {
                    instance = new ClipboardRepository(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the clip on the calling thread: the monitor calls it in its executor task, right after
     * the check against the newest clip. The store step posts ClipContentAddedEvent once the row is
     * written.
     */
    public final void addClipContent(ClipContent clipContent) {
        new b(this, 0).accept(clipContent);
    }

    /**
     * All stored clips, newest first.
     */
    public final List<ClipContent> getClipContents() {
        List<ClipContent> clips = new ArrayList<>();
        ClipContentDao dao = new ClipContentDao(context);
        Cursor cursor = dao.dbHelper.getReadableDatabase().query("clip_content", null, null, null, null, null, "timestamp DESC, _id DESC");
        ClipContentCursor clipCursor = new ClipContentCursor(cursor);
        try {
            while (clipCursor.moveToNext()) {
                clips.add(new ClipContent(clipCursor.getId(), clipCursor.getString(clipCursor.textColumn),
                        clipCursor.getLong(clipCursor.timestampColumn)));
            }
        } finally {
            clipCursor.close();
        }
        return clips;
    }

    /**
     * The text of the newest stored clip, or null when the history is empty.
     */
    public final String getLatestClipText() {
        ClipContentDao dao = new ClipContentDao(context);
        Cursor cursor = dao.dbHelper.getReadableDatabase().query("clip_content", new String[]{"text"}, null, null, null, null, "timestamp DESC, _id DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public final boolean deleteClipContent(ClipContent clipContent) {
        return new ClipContentDao(context).deleteById(clipContent.rowId);
    }

    /**
     * Deletes the whole history and returns the number of rows removed.
     */
    public final int clearAll() {
        ClipContentDao dao = new ClipContentDao(context);
        int rows = dao.dbHelper.getWritableDatabase().delete("clip_content", null, null);
        LOGGER.info("Clip history cleared, rows: " + rows);
        return rows;
    }

    /**
     * Marks every stored clip as seen by the user.
     */
    public final void markAllViewed() {
        ClipContentDao dao = new ClipContentDao(context);
        android.content.ContentValues values = new android.content.ContentValues();
        values.put("isviewed", 1);
        dao.dbHelper.getWritableDatabase().update("clip_content", values, "isviewed = ?", new String[]{"0"});
    }
}
