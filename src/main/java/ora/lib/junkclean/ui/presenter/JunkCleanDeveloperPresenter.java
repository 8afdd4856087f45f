package ora.lib.junkclean.ui.presenter;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import jalrivia.view.ErrorView;
import jalrivia.view.SelectView;
import logging.Logger2;
import mvp.BasePresenter;

/**
 * Developer actions of junk clean: create sample junk on the storage (app caches, a log, a
 * residual folder, gallery thumbnails) and delete the empty folders of the storage.
 */
public class JunkCleanDeveloperPresenter extends BasePresenter<SelectView> implements ErrorView {
    public static final Logger2 LOG = Logger2.forClass(JunkCleanDeveloperPresenter.class);
    public static final int SAMPLE_FILE_SIZE = 64 * 1024;

    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Creates sample junk, then tells the view.
     */
    @Override
    public void showPermissionError() {
        SelectView selectView = view;
        if (selectView == null) {
            return;
        }
        Context context = selectView.getContext().getApplicationContext();
        new Thread(() -> {
            File root = Environment.getExternalStorageDirectory();
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            int count = 0;
            for (PackageInfo packageInfo : packages) {
                if (count >= 3 || packageInfo.packageName.equals(context.getPackageName())) {
                    continue;
                }
                writeFile(new File(root, "Android/data/" + packageInfo.packageName + "/cache/junk_cache.tmp"));
                count++;
            }
            writeFile(new File(root, "junk_test.log"));
            writeFile(new File(root, "Android/data/com.junk.removed.sample/files/residual.dat"));
            writeFile(new File(root, "DCIM/.thumbnails/junk_thumbnail.jpg"));
            handler.post(() -> {
                SelectView attached = view;
                if (attached != null) {
                    attached.showSelectAll();
                }
            });
        }, "CreateJunks").start();
    }

    /**
     * Deletes the empty folders below the storage root, showing progress meanwhile.
     */
    @Override
    public void showEmpty() {
        SelectView selectView = view;
        if (selectView == null) {
            return;
        }
        File root = Environment.getExternalStorageDirectory();
        selectView.showPath(root.getAbsolutePath());
        new Thread(() -> {
            int cleaned = deleteEmptyFolders(root);
            handler.post(() -> {
                SelectView attached = view;
                if (attached != null) {
                    attached.setSelectedCount(cleaned);
                }
            });
        }, "CleanEmptyFolders").start();
    }

    /**
     * Deletes the empty folders below dir, deepest first; dir itself is kept.
     */
    public static int deleteEmptyFolders(File dir) {
        int count = 0;
        File[] children = dir.listFiles();
        if (children == null) {
            return 0;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                count += deleteEmptyFolders(child);
                String[] left = child.list();
                if (left != null && left.length == 0 && child.delete()) {
                    count++;
                }
            }
        }
        return count;
    }

    public static void writeFile(File file) {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            LOG.error("Fail to make dir, path: " + parent.getAbsolutePath());
            return;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[SAMPLE_FILE_SIZE]);
        } catch (IOException e) {
            LOG.error("Fail to create junk file, path: " + file.getAbsolutePath(), e);
        }
    }

    @Override
    public void onDropView() {
        handler.removeCallbacksAndMessages(null);
    }
}
