/*
 * Reports leftover files per package from the JunkPathRegistry table of paths by package. Each
 * package not ignored by SystemProperties has its paths' sizes summed. A positive total becomes a
 * checked PackageItem named by its ResidualRule label, or by the package name when that label is
 * empty, unless the session selection already holds an equal item. A cancelled callback stops the
 * scan before the next package. When no selection exists and nothing was reported, a time window
 * and a global preference decide whether to build a summary group.
 */
package junk.scan;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.database.JunkPathRegistry;
import app.database.ResidualRule;
import tasks.ScanCallback;

import app.junk.TaskStats;

import app.scan.model.PackageItem;
import app.scan.model.ScanItem;

import util.IoUtils;

import phone.master.clean.battery.antivirus.ora.R;

import fileutil.FileUtils;
import utils.SystemProperties;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

public final class ResidualJunkScanner extends JunkScanner {

    public final ResidualRule residualRule = new ResidualRule(context);

    public ResidualJunkScanner(Context context, TaskStats config, Set<String> ignoredPaths) {
        super(context, config, ignoredPaths);
    }

    @Override
    public void scan(ScanCallback callback) {
        boolean hasResidualItems = false;

        Set<Map.Entry<String, List<String>>> residualEntries = JunkPathRegistry.pathsByKey.entrySet();
        if (!IoUtils.isEmpty(residualEntries)) {
            for (Map.Entry<String, List<String>> entry : residualEntries) {
                if (callback.isCancelled()) {
                    return;
                }

                String pkg = entry.getKey();
                if (SystemProperties.isIgnored(context, pkg)) {
                    continue;
                }

                List<String> paths = entry.getValue();
                long totalSize = 0L;
                if (!IoUtils.isEmpty(paths)) {
                    for (String path : paths) {
                        // Sizes add per path as FileUtils.getSize reports them, e.g. 4 096 and 1
                        // 024 bytes give 5 120; a package with no paths or only zero-size paths
                        // totals 0 and is skipped next.
                        totalSize += FileUtils.getSize(new File(path));
                    }
                }

                if (totalSize <= 0L) {
                    continue;
                }

                PackageItem pkgItem = new PackageItem(pkg);
                String label = residualRule.getLabel(pkg);
                String name = !TextUtils.isEmpty(label) ? label : pkg;
                pkgItem.name = name;
                ScanItem item = pkgItem;
                item.detail = context.getString(R.string.comment_suggest_to_clean);
                // The group keeps every listed path, including ones that added no size.
                pkgItem.items.addAll(paths);
                item.checked = true;
                item.totalSize.set(totalSize);

                // Matching uses selectedItems.contains, so it follows the equality ScanItem
                // defines; matched items add no progress and do not set hasResidualItems.
                if (IoUtils.isEmpty(JunkScanSession.selectedItems)
                        || !JunkScanSession.selectedItems.contains(item)) {
                    callback.addProgress(item.totalSize.get());
                    callback.addResult(item);
                    hasResidualItems = true;
                }
            }
        }


        if (IoUtils.isEmpty(JunkScanSession.selectedItems) && !hasResidualItems) {
            long currentTime = System.currentTimeMillis();
            SharedPreferences clean_preference = context.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
            long lastCleanTime = 0;
            if (clean_preference != null) {
                // A missing timestamp reads as 0, which puts the last cleaning far outside the
                // window below.
                lastCleanTime = clean_preference.getLong("last_clean_f_residual_junk_time", 0);
            }

            boolean isNeedOptimize = true;
            // The window is 3 * 60 * 1000 = 180 000 ms: stored 1 000 000 and now 1 120 000 give
            // 120 000, inside it, so the summary is built only if always_optimize_enabled is true
            // in the main preferences. A current time before the stored one counts as outside.
            if (currentTime >= lastCleanTime && currentTime - lastCleanTime <= 3 * 60 * 1000L) {
                isNeedOptimize = false;
            }
            if (!isNeedOptimize) {
                SharedPreferences global_preference = context.getSharedPreferences("main", Context.MODE_PRIVATE);
                isNeedOptimize = global_preference != null && global_preference.getBoolean("always_optimize_enabled", false);
            }

            if (!isNeedOptimize) {
                return;
            }

            // The summary group's key is a fixed package name, not one taken from the registry.
            PackageItem pkgItem = new PackageItem("com.residual.placeholder");
            ScanItem item = pkgItem;
            item.checked = true;
            item.name = context.getString(R.string.item_title_total_residual_files);
            item.detail = context.getString(R.string.comment_suggest_to_clean);
            AtomicLong size = item.totalSize;
            // No files back this group, so its size stays at zero bytes.
            size.set(0L);
            // Groups that add up to zero bytes are not reported, as with the entries above.
            if (size.get() <= 0L) {
                return;
            }
            callback.addProgress(item.totalSize.get());
            callback.addResult(item);
        }
    }
}
