package screenshotcore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaScannerConnection;
import android.provider.BaseColumns;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.core.RecycleBinDirs;
import app.recyclebin.RecycleBinManager;

import logging.Logger2;

import ora.lib.screenshotclean.model.ScreenshotImage;

import screenshot.model.ScreenshotFile;
import screenshot.recycle.RecycleBinCursor;
import screenshot.recycle.RecycleBinRepository;
import screenshot.recycle.ScreenshotRecycleDatabase;

/**
 * The screenshot cleaner's store: screenshots are the images of the "Screenshots" bucket; a cleaned
 * screenshot moves into the app's screenshot recycle bin under a uuid name with a row that keeps its
 * source path and the time it was recycled. All work runs on one background executor.
 */
public final class FolderRequest {
    public static final Logger2 LOG = Logger2.forClass(FolderRequest.class);
    public static final String bucketName = "Screenshots";
    public static final String TABLE = "screenshot_recycle_bin";
    public static volatile FolderRequest instance;

    public final Context context;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final RecycleBinRepository repository;

    public FolderRequest(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new RecycleBinRepository(this.context);
    }

    public static FolderRequest getInstance(Context context) {
        if (instance == null) {
            synchronized (FolderRequest.class) {
                if (instance == null) {
                    instance = new FolderRequest(context);
                }
            }
        }
        return instance;
    }

    public static FolderRequest of(Context context) {
        return getInstance(context);
    }

    private SQLiteDatabase database() {
        return ScreenshotRecycleDatabase.instance.getWritableDatabase();
    }

    /**
     * Moves one screenshot into the recycle bin. Returns false when its file is missing or could not
     * be moved.
     */
    public final boolean recycle(ScreenshotImage image) {
        String path = image.getData();
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return false;
        }
        String uuid = UUID.randomUUID().toString();
        if (!RecycleBinManager.moveFile(file, new File(RecycleBinDirs.getScreenshotsDir(context), uuid))) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("source_path", path);
        values.put("uuid", uuid);
        values.put("deleted_time", System.currentTimeMillis());
        database().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
        return true;
    }

    /**
     * Moves a recycled screenshot back to its source path and drops its row.
     */
    public final boolean restore(ScreenshotFile file) {
        File recycled = new File(RecycleBinDirs.getScreenshotsDir(context), file.name);
        File source = new File(file.path);
        if (source.exists()) {
            return false;
        }
        File parent = source.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        if (!RecycleBinManager.moveFile(recycled, source)) {
            return false;
        }
        repository.deleteEntry(file);
        MediaScannerConnection.scanFile(context, new String[]{source.getAbsolutePath()}, null, null);
        return true;
    }

    /**
     * Deletes a recycled screenshot for good.
     */
    public final boolean delete(ScreenshotFile file) {
        File recycled = new File(RecycleBinDirs.getScreenshotsDir(context), file.name);
        if (recycled.exists() && !recycled.delete()) {
            return false;
        }
        return repository.deleteEntry(file);
    }

    /**
     * Every screenshot in the recycle bin.
     */
    public final List<ScreenshotFile> loadRecycled() {
        List<ScreenshotFile> files = new ArrayList<>();
        Cursor cursor = database().query(TABLE, null, null, null, null, null, BaseColumns._ID + " DESC");
        RecycleBinCursor recycleBinCursor = new RecycleBinCursor(cursor);
        try {
            if (recycleBinCursor.moveToFirst()) {
                do {
                    files.add(recycleBinCursor.readEntry());
                } while (recycleBinCursor.moveToNext());
            }
        } finally {
            cursor.close();
        }
        return files;
    }
}
