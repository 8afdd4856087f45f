package com.applovin.exoplayer2.media;

import androidx.core.util.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


import photomodel.ImageItem;

/**
 * Background job (runner, list, consumer, mode). Mode 3: keeps the photos whose files are still
 * there and hands them to the consumer.
 */
public final class a0_2 implements Runnable {
    public final Object runner;
    public final List list;
    public final Object consumer;
    public final int mode;

    public a0_2(Object runner, List list, Object consumer, int mode) {
        this.runner = runner;
        this.list = list;
        this.consumer = consumer;
        this.mode = mode;
    }

    @Override
    public final void run() {
        if (mode == 4) {
            saveAndReplace();
            return;
        }
        if (mode != 3) {
            return;
        }
        ArrayList<ImageItem> existing = new ArrayList<>();
        for (Object o : list) {
            ImageItem item = (ImageItem) o;
            if (item != null && item.path != null && new File(item.path).isFile()) {
                existing.add(item);
            }
        }
        ((Consumer) consumer).accept(existing);
    }

    /**
     * Mode 4: each compressed video takes the place of its original (same name and folder), the
     * original is deleted, the gallery learns of it, and a compression record is kept; the finish
     * step runs at the end.
     */
    private void saveAndReplace() {
        videostore.VideoCompressor compressor = (videostore.VideoCompressor) runner;
        for (Object o : list) {
            compress.CompressOptions options = (compress.CompressOptions) o;
            if (options == null || !options.compressed || options.outputPath == null || options.videoInfo == null) {
                continue;
            }
            File output = new File(options.outputPath);
            File original = new File(options.videoInfo.data);
            if (!output.exists()) {
                continue;
            }
            File backup = new File(original.getParentFile(), original.getName() + ".bak");
            if (!original.renameTo(backup)) {
                continue;
            }
            if (!output.renameTo(original)) {
                backup.renameTo(original);
                continue;
            }
            backup.delete();
            fileutil.FileUtils.scanFile(compressor.context, original.getAbsolutePath());
            android.content.ContentValues values = new android.content.ContentValues();
            values.put("compressed_path", original.getAbsolutePath());
            values.put("compressed_size", options.compressedSize);
            values.put("original_path", options.videoInfo.data);
            values.put("original_size", options.videoInfo.size);
            values.put("record_timestamp", System.currentTimeMillis());
            compressor.repository.dbHelper.getWritableDatabase().insert("video_compressed_record", null, values);
        }
        ((Runnable) consumer).run();
    }
}
