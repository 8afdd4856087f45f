package recyclebin;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.List;
import java.util.UUID;

import app.core.RecycleBinDirs;

import filerecycle.FileRecycleBinController;

import logging.Logger2;

import ora.lib.whatsappcleaner.model.RecycledFile;

/**
 * The file recycle bin of the WhatsApp cleaner: a cleaned file moves into the app's recycle-bin
 * folder under a uuid name, with a row that remembers where it came from. Restoring moves it back;
 * deleting removes it for good.
 */
public final class RecycleBinManager {
    public static final Logger2 LOG = Logger2.forClass(RecycleBinManager.class);

    public final Context context;
    public final FileRecycleBinController repository;

    public RecycleBinManager(Context context) {
        this.context = context.getApplicationContext();
        this.repository = new FileRecycleBinController(this.context);
    }

    public final boolean recycleFile(File file) {
        if (!file.isFile()) {
            return false;
        }
        long size = file.length();
        String uuid = UUID.randomUUID().toString();
        if (!app.recyclebin.RecycleBinManager.moveFile(file, RecycleBinDirs.getWhatsappFile(context, uuid))) {
            return false;
        }
        repository.insert(file.getAbsolutePath(), uuid, System.currentTimeMillis(), size);
        MediaScannerConnection.scanFile(context, new String[]{file.getAbsolutePath()}, null, null);
        return true;
    }

    public final boolean restoreFile(RecycledFile recycledFile) {
        File source = new File(recycledFile.sourcePath);
        if (source.exists()) {
            LOG.error("Restore target already exists, " + recycledFile, null);
            return false;
        }
        File parent = source.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        if (!app.recyclebin.RecycleBinManager.moveFile(RecycleBinDirs.getWhatsappFile(context, recycledFile.uuid), source)) {
            return false;
        }
        repository.delete(recycledFile.id);
        MediaScannerConnection.scanFile(context, new String[]{source.getAbsolutePath()}, null, null);
        return true;
    }

    public final boolean deleteFile(RecycledFile recycledFile) {
        File file = RecycleBinDirs.getWhatsappFile(context, recycledFile.uuid);
        if (file.exists() && !file.delete()) {
            return false;
        }
        return repository.delete(recycledFile.id);
    }

    public final List<RecycledFile> getRecycledFiles() {
        return repository.queryAll();
    }
}
