package recyclebin;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import logging.Logger2;

import ora.lib.elvifen.model.FileInfo;

/**
 * Cleans WhatsApp files: each one moves into the file recycle bin, where it stays a week before it
 * is deleted for good.
 */
public final class WhatsAppCleanerController {
    public static final Logger2 LOG = Logger2.forClass(WhatsAppCleanerController.class);

    public final RecycleBinManager recycleBinManager;

    public WhatsAppCleanerController(Context context) {
        this.recycleBinManager = new RecycleBinManager(context);
    }

    /**
     * Returns the files that were moved.
     */
    public final List<FileInfo> clean(List<FileInfo> files) {
        List<FileInfo> cleaned = new ArrayList<>();
        for (FileInfo file : files) {
            if (recycleBinManager.recycleFile(new File(file.path))) {
                cleaned.add(file);
            } else {
                LOG.error("Move to recycle bin failed, " + file.path, null);
            }
        }
        return cleaned;
    }
}
