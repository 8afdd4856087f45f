package app.database;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;
import android.util.SparseArray;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.junk.JunkItem;
import app.junk.TaskStats;
import app.junk.util.MireRiaUtil;
import app.scan.model.GroupItem;
import junk.scan.JunkScanSession;

import phone.master.clean.battery.antivirus.ora.R;

/**
 * Matches one slice of the junk-path patterns on the primary external storage. Cache and ad
 * matches become groups of their category; residual matches of removed apps go to
 * JunkPathRegistry for the residual scan; APK matches are left to the APK scan.
 */
public final class PatternScanTask implements Runnable {
    public final Context context;
    public final List<String> patterns;
    public final SparseArray<TaskStats> results;
    public final PatternJunkScanner scanner;

    public PatternScanTask(Context context, List<String> patterns, SparseArray<TaskStats> results,
                           PatternJunkScanner scanner) {
        this.context = context;
        this.patterns = patterns;
        this.results = results;
        this.scanner = scanner;
    }

    @Override
    public void run() {
        File root = Environment.getExternalStorageDirectory();
        PackageManager packageManager = context.getPackageManager();
        for (String pattern : patterns) {
            Integer category = scanner.categoryByPattern.get(pattern);
            JunkItem junkItem = scanner.itemsByPattern.get(pattern);
            if (category == null || junkItem == null || category == 2) {
                continue;
            }
            ArrayList<String> segments = MireRiaUtil.splitPathPattern(pattern);
            if (segments.isEmpty()) {
                continue;
            }
            ArrayList<String> paths = new ArrayList<>();
            segments.add(0, root.getAbsolutePath());
            MireRiaUtil.collectMatchingPaths(root, segments, 0, paths);
            if (paths.isEmpty()) {
                continue;
            }
            if (category == 3) {
                // Residual files count only for packages that are gone.
                if (!TextUtils.isEmpty(junkItem.packageName)
                        && !JunkPathRegistry.isInstalled(packageManager, junkItem.packageName)) {
                    for (String path : paths) {
                        JunkPathRegistry.addPath(junkItem.packageName, path);
                    }
                }
                continue;
            }
            long size = 0L;
            for (String path : paths) {
                size += PatternJunkScanner.sizeOf(new File(path));
            }
            if (size <= 0L) {
                continue;
            }
            GroupItem group = new GroupItem();
            group.items.addAll(paths);
            group.totalSize.set(size);
            group.checked = true;
            group.name = !TextUtils.isEmpty(junkItem.name) ? junkItem.name : new File(paths.get(0)).getName();
            group.detail = context.getString(R.string.comment_suggest_to_clean);
            TaskStats stats = results.get(category);
            if (stats != null) {
                stats.processedBytes.addAndGet(size);
                stats.addItem(group);
            }
            JunkScanSession.selectedItems.add(group);
        }
    }
}
