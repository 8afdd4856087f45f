package duplicatefinder;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.LongSparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.core.ScanBatchResult;
import elvifen.BigFileScanner;
import logging.Logger2;
import ora.lib.elvifen.model.FileInfo;

/**
 * Collects the files of the storage by size, for the duplicate search: from the media store, 500
 * rows a batch, or by walking the storage when the media store gives no answer.
 */
public final class FileGroupFinder {
    public static final Logger2 LOGGER = Logger2.forClass(FileGroupFinder.class);
    public static final int BATCH_SIZE = 500;

    public interface Listener {
        void onProgress(int groupCount, long totalSize);
    }

    public final Context context;
    public Listener listener;

    public FileGroupFinder(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Adds the next batch of files after the row id lastId to filesBySize. hasResults tells
     * whether another batch may follow.
     */
    public ScanBatchResult scanBatch(Context context, int lastId, LongSparseArray<List<FileInfo>> filesBySize) {
        ScanBatchResult result = new ScanBatchResult();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {"_id", "_data", "_size", "date_modified", "mime_type"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, "_size > 0 AND _id > ?",
                    new String[]{String.valueOf(lastId)}, "_id LIMIT " + BATCH_SIZE);
        } catch (Exception e) {
            LOGGER.e("Fail to query files", e);
        }
        if (cursor == null) {
            // No media store: the storage is walked once instead.
            if (lastId == 0) {
                walk(Environment.getExternalStorageDirectory(), filesBySize);
            }
            return result;
        }
        try {
            int count = 0;
            while (cursor.moveToNext()) {
                count++;
                result.lastId = cursor.getInt(0);
                String path = cursor.getString(1);
                File file = path == null ? null : new File(path);
                if (file == null || !file.isFile()) {
                    continue;
                }
                add(filesBySize, new FileInfo(cursor.getLong(2), cursor.getLong(3) * 1000L, path, file.getName(), cursor.getString(4)));
            }
            result.hasResults = count >= BATCH_SIZE;
        } finally {
            cursor.close();
        }
        return result;
    }

    public void walk(File dir, LongSparseArray<List<FileInfo>> filesBySize) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                walk(child, filesBySize);
            } else if (child.length() > 0) {
                add(filesBySize, new FileInfo(child.length(), child.lastModified(), child.getAbsolutePath(), child.getName(),
                        BigFileScanner.getMimeType(child.getName())));
            }
        }
    }

    public static void add(LongSparseArray<List<FileInfo>> filesBySize, FileInfo fileInfo) {
        List<FileInfo> files = filesBySize.get(fileInfo.size);
        if (files == null) {
            files = new ArrayList<>();
            filesBySize.put(fileInfo.size, files);
        }
        files.add(fileInfo);
    }
}
