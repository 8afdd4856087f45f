/*
 * Packs a receiver, two arguments and a kind code into one Runnable, and run casts the stored
 * objects and dispatches on the kind. Kinds 0 to 2 forward to static helpers of other classes.
 * Kind 3 queries the media store for images by id and posts matches to a consumer on the
 * TaskRunner's main handler, and kind 4 moves compressed videos over their originals and records
 * each in a database table before running a callback. Any other kind hands a scan result to a
 * NetworkPresenter callback; objects of the wrong type for a kind make run fail with
 * ClassCastException.
 */
package com.applovin.exoplayer2.d;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;
import androidx.core.util.Pair;
import androidx.media3.common.w_2;
import androidx.media3.exoplayer.drm.q_2;

import com.google.firebase.perf.session.PerfSession;
import com.google.firebase.perf.session.SessionManager;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;

import logging.Logger2;
import app.core.AdUnlockHelper;
import videostore.VideoCompressor;
import repository.BaseRepository;
import compress.CompressOptions;
import database.DatabaseHelper;
import async.CounterFunction;
import async.DispatchRunnable;
import async.ListCopyTask;
import async.TaskRunner;
import fileutil.FileUtils;
import kq.ResultCallback;
import phone.master.ui.presenter.NetworkPresenter;
import photomodel.ImageItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

// Runs one of several deferred tasks, selected by kind, on the captured arguments.
public final class a0_2 implements Runnable {

    /**
     * Selects the branch in run; every value other than 0 to 4 falls to the NetworkPresenter
     * branch.
     */
    public final int kind;
    public final Object receiver;
    public final Object first;
    public final Object second;

    /**
     * The constructor takes the kind last, after receiver, first and second.
     */
    public a0_2(Object receiver, Object first, Object second, int kind) {
        this.kind = kind;
        this.receiver = receiver;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        Object receiver = this.receiver;

        switch (kind) {
            case 0:
                g_2.a_2.a(((g_2.a_2) receiver), ((g_2) first), ((Exception) second));
                return;
            case 1:
                SessionManager.b(((SessionManager) receiver), ((Context) first), ((PerfSession) second));
                return;
            case 2:
                LoadOperationState.b(((LoadOperationState) receiver), ((UnityAds.UnityAdsLoadError) first), ((String) second));
                return;
            case 3:
                TaskRunner taskRunner = (TaskRunner) receiver;
                List list = (List) first;
                Consumer consumer = (Consumer) second;
                // getClass is called only so that a null receiver throws NullPointerException
                // before any work starts.
                taskRunner.getClass();
                ArrayList result = new ArrayList<>();

                if (list != null && !list.isEmpty()) {
                    // Below API 30, WRITE_EXTERNAL_STORAGE must be granted (checkSelfPermission
                    // returns 0 when granted); from API 30 the answer comes from
                    // AdUnlockHelper.isPlacement15Ready. Without permission an empty list is
                    // posted.
                    boolean hasPermission = true;

                    if (Build.VERSION.SDK_INT >= 30) {
                        hasPermission = AdUnlockHelper.isPlacement15Ready(taskRunner.appContext);
                    } else if (ContextCompat.checkSelfPermission(taskRunner.appContext, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                        hasPermission = false;
                    }

                    if (hasPermission) {
                        ContentResolver contentResolver = taskRunner.appContext.getContentResolver();
                        String[] projection = new String[]{"_id", "_data", "_size", "date_added", "title", "width", "height"};

                        // Query the media store once per group of image ids.
                        for (Object obj : ((Map) list.stream().collect(Collectors.groupingBy(new CounterFunction()))).values()) {
                            List idList = (List) obj;
                            // Each group's elements must be Strings, because they are stored into
                            // a String[] that becomes the query's selection arguments.
                            String[] idArray = (String[]) idList.toArray(new String[idList.size()]);

                            // Builds one placeholder per id, so three ids give "?,?,?" and the
                            // selection "_id IN (?,?,?)"; the ids are passed as bound arguments,
                            // not spliced into the SQL text.
                            StringBuilder placeholders = new StringBuilder(idArray.length * 2);
                            for (int i = 0; i < idArray.length; i++) {
                                if (i > 0) {
                                    placeholders.append(",");
                                }
                                placeholders.append("?");
                            }

                            String selection = "_id IN (" + placeholders + ")";
                            Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                            String sortOrder = "date_added DESC";

                            // try-with-resources closes each group's cursor, including on the
                            // early returns below.
                            try (Cursor cursor = contentResolver.query(uri, projection, selection, idArray, sortOrder)) {
                                if (cursor != null && cursor.moveToFirst()) {
                                    if (cursor.getColumnCount() <= 0) {
                                        // A cursor with no columns ends the whole task here,
                                        // posting the items gathered so far; groups not yet
                                        // queried are not read.
                                        taskRunner.mainHandler.post(new w_2(25, consumer, result));
                                        return;
                                    }

                                    int idIndex = cursor.getColumnIndex("_id");
                                    int pathIndex = cursor.getColumnIndex("_data");
                                    int sizeIndex = cursor.getColumnIndex("_size");
                                    int dateIndex = cursor.getColumnIndex("date_added");
                                    int titleIndex = cursor.getColumnIndex("title");
                                    int widthIndex = cursor.getColumnIndex("width");
                                    int heightIndex = cursor.getColumnIndex("height");

                                    // If any expected column is missing, run returns at this point
                                    // without posting anything to the consumer.
                                    if (idIndex < 0 || pathIndex < 0 || sizeIndex < 0 || dateIndex < 0 || titleIndex < 0 || widthIndex < 0 || heightIndex < 0) {
                                        return;
                                    }

                                    do {
                                        long id = cursor.getLong(idIndex);
                                        String path = cursor.getString(pathIndex);
                                        long size = cursor.getLong(sizeIndex);
                                        // date_added is stored in seconds; multiplying by 1000
                                        // gives milliseconds, so 5 becomes 5000.
                                        long dateAdded = cursor.getLong(dateIndex) * 1000;
                                        String title = cursor.getString(titleIndex);
                                        int width = cursor.getInt(widthIndex);
                                        int height = cursor.getInt(heightIndex);
                                        String thumbPath = null;

                                        // Only paths ending in lowercase .png or .jpg get a
                                        // thumbnail path, read again from the same _data column;
                                        // because items are added only when thumbPath is
                                        // non-empty, other images are dropped.
                                        if (!TextUtils.isEmpty(path) && (path.endsWith(".png") || path.endsWith(".jpg"))) {
                                            thumbPath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                                        }

                                        ImageItem imageItem = new ImageItem(id, path, size, dateAdded, title, width, height, thumbPath);

                                        if (!TextUtils.isEmpty(thumbPath)) {
                                            result.add(imageItem);
                                        }

                                    } while (cursor.moveToNext());
                                } else {
                                    // A group with no matching rows is skipped, and the remaining
                                    // groups are still queried.
                                    continue;
                                }
                            }
                        }

                        // Rows come newest first within each group, but Collectors.groupingBy
                        // promises no order between groups, so the combined list is not sorted
                        // overall.
                        taskRunner.mainHandler.post(new DispatchRunnable(0, consumer, result));
                    } else {
                        // The same empty-result delivery is used when the input list is null or
                        // empty.
                        taskRunner.mainHandler.post(new ListCopyTask(consumer, result, 0));
                    }
                } else {
                    taskRunner.mainHandler.post(new ListCopyTask(consumer, result, 0));
                }
                return;
            case 4:
                VideoCompressor videoCompressor = (VideoCompressor) receiver;
                List options = (List) first;
                Runnable callback = (Runnable) second;
                Logger2 logger = VideoCompressor.logger;
                videoCompressor.getClass();
                for (Object option : (List) options) {
                    CompressOptions compressOptions = (CompressOptions) option;
                    File newFile = new File(compressOptions.outputPath);
                    String originalData = compressOptions.videoInfo.data;

                    // Move the compressed output over the original file.
                    if (newFile.exists()) {
                        // A failed rename skips only this video; the loop goes on with the next
                        // option.
                        if (!newFile.renameTo(new File(originalData))) {
                            continue;
                        }
                    }

                    // Also reached when the output file did not exist, in which case the record is
                    // still written as long as the original path exists.
                    File finalFile = new File(originalData);
                    if (finalFile.exists()) {
                        // The media scan runs before the record is inserted, once per video that
                        // ends up at the original path.
                        FileUtils.scanFile(videoCompressor.context, originalData);
                        String compressedPath = finalFile.getAbsolutePath();
                        long compressedSize = compressOptions.compressedSize;
                        // compressed_path and original_path both hold the same absolute path,
                        // since the compressed file now sits at the original location; the two
                        // sizes come from the options and the original video info.
                        String originalPath = finalFile.getAbsolutePath();
                        long originalSize = compressOptions.videoInfo.size;
                        long timestamp = System.currentTimeMillis();
                        BaseRepository repository = videoCompressor.repository;
                        // Throws NullPointerException if the repository is null, before any values
                        // are built for the insert.
                        repository.getClass();
                        ContentValues values = new ContentValues();
                        values.put("compressed_path", compressedPath);
                        values.put("compressed_size", Long.valueOf(compressedSize));
                        values.put("original_path", originalPath);
                        values.put("original_size", Long.valueOf(originalSize));
                        values.put("record_timestamp", Long.valueOf(timestamp));
                        ((DatabaseHelper) repository.databaseHelper).getWritableDatabase().insert("video_compressed_record", null, values);
                    }
                }
                // Runs once after every option has been handled, on whatever thread runs this
                // task.
                callback.run();
                return;
            default:
                NetworkPresenter presenter = (NetworkPresenter) receiver;
                ResultCallback callback2 = (ResultCallback) first;
                Pair pair = (Pair) second;
                presenter.getClass();
                // The scan result is delivered to the callback before the presenter's scanning
                // flag is cleared.
                callback2.showScanResult(pair);
                presenter.scanning = false;
        }
    }
}
