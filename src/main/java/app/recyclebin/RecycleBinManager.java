package app.recyclebin;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;
import java.util.UUID;

import app.core.RecycleBinDirs;

import logging.Logger2;

import ora.lib.similarphoto.model.RecycledPhoto;

import photorecycle.PhotoRecycleBinDao;

/**
 * The photo recycle bin: a recycled photo's file moves into the app's recycle-bin folder under a
 * uuid name, and a row remembers where it came from. Restoring moves it back; deleting removes it
 * for good.
 */
public final class RecycleBinManager {
    public static final Logger2 LOG = Logger2.forClass(RecycleBinManager.class);

    public final Context context;
    public final PhotoRecycleBinDao repository;

    public RecycleBinManager(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new PhotoRecycleBinDao(this.context);
    }

    /**
     * Moves the photo into the recycle bin. Returns false when the file is missing or could not be
     * moved; the row is written only after the move.
     */
    public final boolean recyclePhoto(File photo) {
        if (!photo.isFile()) {
            return false;
        }
        String uuid = UUID.randomUUID().toString();
        File target = new File(RecycleBinDirs.getSimilarPhotoDir(context), uuid);
        if (!moveFile(photo, target)) {
            return false;
        }
        repository.insert(photo.getAbsolutePath(), uuid, System.currentTimeMillis());
        MediaScannerConnection.scanFile(context, new String[]{photo.getAbsolutePath()}, null, null);
        return true;
    }

    /**
     * Moves the photo back to its source path and forgets it.
     */
    public final boolean restorePhoto(RecycledPhoto photo) {
        File file = new File(RecycleBinDirs.getSimilarPhotoDir(context), photo.uuid);
        File source = new File(photo.sourcePath);
        if (source.exists()) {
            LOG.error("Restore target already exists, " + photo, null);
            return false;
        }
        File parent = source.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        if (!moveFile(file, source)) {
            return false;
        }
        repository.delete(photo.photoId);
        MediaScannerConnection.scanFile(context, new String[]{source.getAbsolutePath()}, null, null);
        return true;
    }

    /**
     * Deletes the recycled file for good and forgets it. A file already gone still drops its row.
     */
    public final boolean deletePhoto(RecycledPhoto photo) {
        File file = new File(RecycleBinDirs.getSimilarPhotoDir(context), photo.uuid);
        if (file.exists() && !file.delete()) {
            return false;
        }
        return repository.delete(photo.photoId);
    }

    public final List<RecycledPhoto> getRecycledPhotos() {
        return repository.queryAll();
    }

    public static boolean moveFile(File from, File to) {
        if (from.renameTo(to)) {
            return true;
        }
        try (java.io.InputStream in = new java.io.FileInputStream(from);
             java.io.OutputStream out = new java.io.FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (java.io.IOException e) {
            LOG.error("Move file failed, " + from + " -> " + to, e);
            to.delete();
            return false;
        }
        return from.delete();
    }
}
