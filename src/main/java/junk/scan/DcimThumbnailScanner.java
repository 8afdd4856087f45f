/*
 * Collects thumbnail images from the .thumbnails folder inside the public DCIM directory into one
 * group titled from resources, with checked set to false. Each matching file's size is added to
 * the group total and passed to the callback as progress as it is found. The group itself is
 * passed as a result only if that total is above zero.
 */
package junk.scan;

import android.content.Context;
import android.os.Environment;

import tasks.ScanCallback;

import app.junk.TaskStats;

import app.scan.model.FileGroupItem;

import logging.Logger2;

import phone.master.clean.battery.antivirus.ora.R;

import java.io.File;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class DcimThumbnailScanner extends JunkScanner {

    public static final Logger2 LOG = Logger2.getLogger(DcimThumbnailScanner.class);

    public DcimThumbnailScanner(Context context, TaskStats config,
                                Set<String> ignoredPaths) {
        super(context, config, ignoredPaths);
    }

    @Override
    public void scan(ScanCallback callback) {
        File dcimThumbDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), ".thumbnails");
        FileGroupItem result = new FileGroupItem();

        // A missing folder ends the scan with a warning and no result, not even an empty group.
        if (!dcimThumbDir.exists()) {
            LOG.warn("DCIM thumbnail dir does not exist");
            return;
        }
        File[] jpgFiles = dcimThumbDir.listFiles();
        AtomicLong resultSize = result.totalSize;
        if (jpgFiles != null && jpgFiles.length > 0) {
            for (File file : jpgFiles) {
                String name = file.getName().toLowerCase();
                // Names are lower-cased first, so both .JPG and .jpg.hwbk endings match; every
                // other entry is skipped and adds no size.
                if (!name.endsWith(".jpg") && !name.endsWith(".jpg.hwbk")) continue;
                result.items.add(file.getAbsolutePath());

                long size = file.length();
                resultSize.addAndGet(size);
                callback.addProgress(size);
            }
        }
        result.checked = false;
        result.name = context.getString(R.string.item_title_gallery_thumbnails);

        long size = resultSize.get();
        if(size > 0) {
            callback.addResult(result);
        }
    }
}
