package elvifen;

import android.os.Environment;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import logging.Logger2;
import ora.lib.elvifen.model.FileInfo;

/**
 * Walks the primary external storage for files at least minSize bytes large and, when maxModified
 * is set, last changed before it. The result is ordered largest first.
 */
public final class BigFileScanner {
    public static final Logger2 LOG = Logger2.forClass(BigFileScanner.class);

    /**
     * Size thresholds of the size filter: 10 MB, 50 MB, 100 MB, 500 MB, 1 GB.
     */
    public static final long[] SIZE_THRESHOLDS = {
            10L * 1024 * 1024, 50L * 1024 * 1024, 100L * 1024 * 1024, 500L * 1024 * 1024, 1024L * 1024 * 1024
    };
    /**
     * Ages of the time filter: any, one week, one month, three months, six months, one year.
     */
    public static final long DAY = 24L * 60 * 60 * 1000;
    public static final long[] AGE_THRESHOLDS = {0L, 7 * DAY, 30 * DAY, 90 * DAY, 180 * DAY, 365 * DAY};

    public final long minSize;
    public final long maxModified;
    public volatile boolean cancelled = false;

    public BigFileScanner(int sizeFilter, int timeFilter) {
        minSize = SIZE_THRESHOLDS[Math.max(0, Math.min(sizeFilter, SIZE_THRESHOLDS.length - 1))];
        long age = AGE_THRESHOLDS[Math.max(0, Math.min(timeFilter, AGE_THRESHOLDS.length - 1))];
        maxModified = age > 0 ? System.currentTimeMillis() - age : Long.MAX_VALUE;
    }

    public List<FileInfo> scan() {
        List<FileInfo> files = new ArrayList<>();
        scanDir(Environment.getExternalStorageDirectory(), files);
        Collections.sort(files);
        LOG.debug("Found big files: " + files.size());
        return files;
    }

    public void scanDir(File dir, List<FileInfo> files) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (cancelled) {
                return;
            }
            if (child.isDirectory()) {
                scanDir(child, files);
            } else {
                long size = child.length();
                long lastModified = child.lastModified();
                if (size >= minSize && lastModified < maxModified) {
                    files.add(new FileInfo(size, lastModified, child.getAbsolutePath(), child.getName(), getMimeType(child.getName())));
                }
            }
        }
    }

    public static String getMimeType(String name) {
        int dot = name.lastIndexOf('.');
        if (dot < 0) {
            return null;
        }
        String extension = name.substring(dot + 1).toLowerCase(Locale.ROOT);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return TextUtils.isEmpty(mimeType) ? null : mimeType;
    }
}
