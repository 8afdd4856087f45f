package ora.lib.junkclean.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;

import adapter.JunkAdapter;
import app.scan.model.ApkJunkItem;
import app.scan.model.FileGroupItem;
import app.scan.model.GroupItem;
import app.scan.model.PackageItem;
import app.scan.model.PackageKey;
import app.scan.model.ScanItem;

/**
 * Joins the junk list to its screen: a selection change updates the clean button; a long press
 * lists the item's paths when the developer switch "Show Junk Paths" is on.
 */
public final class JunkAdapterListener implements JunkAdapter.Listener {
    public final ScanJunkActivity activity;

    public JunkAdapterListener(ScanJunkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelectionChanged(long selectedSize) {
        activity.updateCleanButton(selectedSize);
    }

    @Override
    public void onItemLongClicked(ScanItem item) {
        SharedPreferences prefs = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        if (prefs == null || !prefs.getBoolean("show_junk_paths_enabled", false)) {
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        if (item instanceof PackageKey) {
            paths.addAll(((PackageKey) item).entries);
        } else if (item instanceof PackageItem) {
            paths.addAll(((PackageItem) item).items);
        } else if (item instanceof GroupItem) {
            paths.addAll(((GroupItem) item).items);
        } else if (item instanceof FileGroupItem) {
            paths.addAll(((FileGroupItem) item).items);
        } else if (item instanceof ApkJunkItem) {
            paths.add(item.path);
        }
        ScanJunkActivity.PathsDialog dialog = new ScanJunkActivity.PathsDialog();
        Bundle args = new Bundle();
        args.putStringArrayList("paths", paths);
        dialog.setArguments(args);
        dialog.showSafely(activity, "PathsDialog");
    }
}
