/*
 * Reports media-related junk as GroupItem results in four passes, in this order. First come
 * .thumbdata files under DCIM/.thumbnails, then .log files anywhere on external storage via
 * JunkCollector, then a fixed map of app directories. Last come .jpg files under DCIM/.thumbnails
 * that the MediaStore thumbnails table does not list. Each pass adds to callback progress as it
 * counts bytes and reports a group only when its size is positive. Cancellation is checked only in
 * the last pass, once per .jpg file.
 */
package junk.scan;

import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.provider.MediaStore;

import tasks.ScanCallback;
import app.junk.TaskStats;
import app.scan.model.GroupItem;

import logging.Logger2;

import util.IoUtils;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import phone.master.clean.battery.antivirus.ora.R;

import fileutil.FileUtils;

import config.RemoteConfig;

import app.core.ObsoleteApkScanner;

public final class MediaJunkScanner extends JunkScanner {
    public static final Logger2 LOG = Logger2.createLogger(MediaJunkScanner.class);
    /**
     * Maps an absolute directory path to the localized title shown for its group. It is filled
     * once in the constructor from the external storage root.
     */
    public final HashMap<String, String> junkPaths;

    public MediaJunkScanner(Context context, TaskStats taskStats, Set<String> favouriteSet) {
        super(context, taskStats, favouriteSet);
        HashMap<String, String> map = new HashMap<>();
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        map.put(root + "/Android/data/com.tencent.tim/files/tbslog", this.context.getString(R.string.title_tencent_log));
        map.put(root + "/Android/data/com.ebay.lid", this.context.getString(R.string.title_ebay_sdk_cache));
        junkPaths = map;
    }

    @Override
    public void scan(ScanCallback callback) {
        File thumbFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
        GroupItem item = new GroupItem();
        if (thumbFile.exists()) {
            File[] files = thumbFile.listFiles();
            if (files != null && files.length > 0) {
                for (File file : files) {
                    String fileName = file.getName().toLowerCase();
                    // The remote flag defaults to true and is read for every file, so turning it
                    // off drops all .thumbdata files from this group.
                    if (RemoteConfig.getInstance().getBoolean("app", "ShouldIncludeThumbInJunk", true) && fileName.contains(".thumbdata")) {
                        long size = file.length();
                        item.totalSize.addAndGet(size);
                        item.items.add(file.getAbsolutePath());
                        // Name, detail and checked are set only when a file matches. A group with
                        // no match stays unnamed, but it is never reported because its size stays
                        // 0.
                        item.checked = true;
                        item.name = context.getString(R.string.title_thumbnail_cache);
                        item.detail = context.getString(R.string.comment_suggest_to_clean);
                        callback.addProgress(size);
                    }
                }
            }
        }
        if (item.totalSize.get() > 0) {
            callback.addResult(item);
        }
        GroupItem logItem = new GroupItem();
        logItem.checked = true;
        logItem.name = context.getString(R.string.log);
        logItem.detail = context.getString(R.string.comment_suggest_to_clean);
        ObsoleteApkScanner.scanAll(
                context,
                Environment.getExternalStorageDirectory().getAbsolutePath(),
                ".log",
                new JunkCollector(logItem, callback)
        );
        // Both a positive size and a non-empty item list are required, so log files that are all
        // zero-length produce no group.
        if (logItem.totalSize.get() > 0 && !IoUtils.isEmptyCollection(logItem.items)) {
            callback.addResult(logItem);
        } else {
            LOG.info("Find nothing log files");
        }
        if (!IoUtils.isEmptyMap(junkPaths)) {
            for (Map.Entry<String, String> entry : junkPaths.entrySet()) {
                final String junkPath = entry.getKey();
                File file = new File(junkPath);
                // The whole directory becomes a single item sized by FileUtils.getSize. A
                // directory reported as size 0 is skipped.
                if (file.exists() && FileUtils.getSize(file) > 0) {
                    GroupItem junkGroup = new GroupItem();
                    junkGroup.totalSize.set(FileUtils.getSize(file));
                    junkGroup.items.add(junkPath);
                    junkGroup.checked = true;
                    junkGroup.name = entry.getValue();
                    junkGroup.detail = context.getString(R.string.comment_suggest_to_clean);
                    callback.addProgress(junkGroup.totalSize.get());
                    callback.addResult(junkGroup);
                }
            }
        }

        Logger2 apkScannerLog = ObsoleteApkScanner.logger;
        // Paths the media store still lists as thumbnails. Any .jpg in the thumbnails folder that
        // is not in this set is counted as useless.
        HashSet<String> thumbnailSet = new HashSet<>();
        Context applicationContext = context.getApplicationContext();
        String[] projection = {"_data"};
        try (Cursor cursor = applicationContext.getContentResolver().query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                final int dataColumnIndex = cursor.getColumnIndex("_data");
                do {
                    String absolutePath = cursor.getString(dataColumnIndex);
                    thumbnailSet.add(absolutePath);
                    apkScannerLog.info("Thumbnail path: " + absolutePath);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            apkScannerLog.error(null, e);
        }
        File thumbDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
        File[] files = thumbDir.listFiles();
        if (files != null && files.length > 0) {
            GroupItem thumbnailGroup = new GroupItem();
            thumbnailGroup.checked = true;
            thumbnailGroup.name = context.getString(R.string.title_useless_thumbnails);
            thumbnailGroup.detail = context.getString(R.string.comment_suggest_to_clean);
            for (File file : files) {
                if (file.getName().endsWith(".jpg")) {
                    // Cancelling here returns without reporting the partly filled thumbnail group.
                    if (callback.isCancelled()) {
                        return;
                    }
                    String absolutePath = file.getAbsolutePath();
                    if (!thumbnailSet.contains(absolutePath)) {
                        long length = new File(absolutePath).length();
                        callback.addProgress(length);
                        thumbnailGroup.totalSize.addAndGet(length);
                        thumbnailGroup.items.add(absolutePath);
                    }
                }
            }
            if (thumbnailGroup.totalSize.get() > 0) {
                callback.addResult(thumbnailGroup);
            }
        } else {
            // Also reached when the folder is missing, because listFiles returns null for a
            // directory that does not exist.
            LOG.info("Get files from DCIM failed");
        }
    }
}
