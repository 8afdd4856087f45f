package folderscan;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.UriPermission;
import android.os.Build;
import android.os.Environment;

import androidx.core.util.Consumer;
import androidx.documentfile.provider.DocumentFile;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import folders.EmptyFolderItem;
import logging.Logger2;

/**
 * Finds empty folders: folders that hold no file at any depth. Folders are listed deepest first,
 * so that deleting them in list order empties each parent before it is deleted. The storage root
 * is never listed; on Android 11 and later Android/data and Android/obb are left to the document
 * tree scan. Hidden folders and the excluded folders of the settings are skipped.
 */
public final class FolderScanner {
    public static final Logger2 LOG = Logger2.forClass(FolderScanner.class);
    public static final String ANDROID_DATA_TREE_URI =
            "content://com.android.externalstorage.documents/tree/primary%3AAndroid%2Fdata";

    public final Context context;
    public final boolean canAccessAndroidData;
    public final boolean skipHiddenFolders;
    public final Set<String> excludedPaths = new HashSet<>();
    public final AtomicInteger scannedCount = new AtomicInteger(0);

    public FolderScanner(Context context) {
        this.context = context.getApplicationContext();
        SharedPreferences prefs = this.context.getSharedPreferences("empty_folder", Context.MODE_PRIVATE);
        skipHiddenFolders = prefs.getBoolean("skip_hidden_folders", true);
        String excluded = prefs.getString("excluded_paths", "");
        for (String line : excluded.split("\n")) {
            String path = line.trim();
            if (!path.isEmpty()) {
                excludedPaths.add(path);
            }
        }
        canAccessAndroidData = hasAndroidDataAccess(this.context);
    }

    public static boolean hasAndroidDataAccess(Context context) {
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
            if (ANDROID_DATA_TREE_URI.equals(permission.getUri().toString())) {
                return true;
            }
        }
        return false;
    }

    public boolean isSkipped(String name, String path) {
        return (skipHiddenFolders && name.startsWith(".")) || excludedPaths.contains(path);
    }

    /**
     * Scans dir and adds the empty folders below it to list. Returns whether dir holds no file.
     */
    public boolean scanDirectory(File dir, List<EmptyFolderItem> list, ScanCallback callback) {
        File[] children = dir.listFiles();
        callback.onProgress(scannedCount.incrementAndGet());
        if (children == null) {
            return false;
        }
        boolean empty = true;
        File root = Environment.getExternalStorageDirectory();
        for (File child : children) {
            if (!child.isDirectory()) {
                empty = false;
                continue;
            }
            if (isSkipped(child.getName(), child.getAbsolutePath()) || isAppDataDir(root, child)) {
                empty = false;
                continue;
            }
            if (scanDirectory(child, list, callback)) {
                synchronized (list) {
                    list.add(new EmptyFolderItem(child.getAbsolutePath(), false));
                }
            } else {
                empty = false;
            }
        }
        return empty;
    }

    /**
     * The document-tree form of scanDirectory; empty folders go to collector.
     */
    public boolean scanDocument(DocumentFile dir, Consumer<DocumentFile> collector, ScanCallback callback) {
        callback.onProgress(scannedCount.incrementAndGet());
        boolean empty = true;
        for (DocumentFile child : dir.listFiles()) {
            if (!child.isDirectory()) {
                empty = false;
                continue;
            }
            String name = child.getName() == null ? "" : child.getName();
            if (skipHiddenFolders && name.startsWith(".")) {
                empty = false;
                continue;
            }
            if (scanDocument(child, collector, callback)) {
                collector.accept(child);
            } else {
                empty = false;
            }
        }
        return empty;
    }

    public static boolean isAppDataDir(File root, File dir) {
        if (Build.VERSION.SDK_INT < 30) {
            return false;
        }
        File android = new File(root, "Android");
        return dir.equals(new File(android, "data")) || dir.equals(new File(android, "obb"));
    }
}
