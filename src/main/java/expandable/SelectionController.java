/*
 * Serves two roles chosen by the constructor, which is why both fields are typed Object. Built
 * with a data set and an adapter, it flips a group's expanded flag and tells the RecyclerView
 * adapter which child rows appeared or vanished. Built with a Context, it holds the shared
 * VirusScanDatabase and the application context and writes scan results. Each method casts the
 * fields to its own role's types, so it works only on an instance made by the matching
 * constructor.
 */
package expandable;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import crypto.HashUtil;

import dataset.ExpandableDataSet;

import database.DatabaseHelper;

import app.db.virusscan.VirusScanDatabase;

import listener.ExpandableListener;

import expandable.ExpandableItem;
import model.FlatPosition;

import java.util.List;

import ora.lib.common.avengine.model.ScanResult;

public final class SelectionController {
    public final Object dataSet;
    public final Object adapter;

    public SelectionController(ExpandableDataSet dataSet, ExpandableListener adapter) {
        this.dataSet = dataSet;
        this.adapter = adapter;
    }

    public SelectionController(Context context) {
        // Creates the shared database on first use, checking again inside the class lock before
        // constructing it.
        if (VirusScanDatabase.instance == null) {
            synchronized (VirusScanDatabase.class) {
                if (VirusScanDatabase.instance == null) {
                    VirusScanDatabase.instance = new VirusScanDatabase(context);
                }
            }
        }
        VirusScanDatabase database = VirusScanDatabase.instance;
        adapter = database;
        dataSet = context.getApplicationContext();
    }

    public void collapseGroup(FlatPosition flatPosition) {
        ((boolean[]) ((ExpandableDataSet) dataSet).expanded)[flatPosition.groupIndex] = false;
        ExpandableListener adapter = (ExpandableListener) this.adapter;
        if (adapter != null) {
            // Child rows start right after the group header: for a group at flat index 4 with 3
            // children, rows 5 to 7 are reported removed.
            int positionStart = ((ExpandableDataSet) dataSet).getGroupFlatIndex(flatPosition.groupIndex) + 1;
            // Children that become hidden
            int itemCount = ((ExpandableItem) ((List) ((ExpandableDataSet) dataSet).items).get(flatPosition.groupIndex)).getChildCount();
            // A group with no children changes no rows, so nothing is reported.
            if (itemCount > 0) {
                ((ExpandableRecyclerAdapter<?, ?, ?>) adapter).notifyItemRangeRemoved(positionStart, itemCount);
            }
        }
    }

    public void expandGroup(FlatPosition flatPosition) {
        ((boolean[]) ((ExpandableDataSet) dataSet).expanded)[flatPosition.groupIndex] = true;
        ExpandableListener adapter = (ExpandableListener) this.adapter;
        if (adapter != null) {
            // Same range as in collapseGroup, reported as inserted once the flag is true.
            int positionStart = ((ExpandableDataSet) dataSet).getGroupFlatIndex(flatPosition.groupIndex) + 1;
            int itemCount = ((ExpandableItem) ((List) ((ExpandableDataSet) dataSet).items).get(flatPosition.groupIndex)).getChildCount();
            if (itemCount > 0) {
                ((ExpandableRecyclerAdapter<?, ?, ?>) adapter).notifyItemRangeInserted(positionStart, itemCount);
            }
        }
    }

    // Stores a scan result in the scan_result table
    public void saveScanResult(ScanResult result, String version) {
        ContentValues values = new ContentValues();

        String filePath = result.path;
        int appScanResult = result.score;
        String virusName = result.virusName;
        String appPackageName = result.packageName;

        // The key is the APK's MD5, which the next scan looks up. If it is empty, the raw path is
        // stored instead.
        String hashCode = result.md5;
        if (TextUtils.isEmpty(hashCode)) {
            hashCode = filePath; // file path as default
        }
        values.put("md5", hashCode);
        values.put("scan_score", appScanResult);
        values.put("virus_name", virusName);
        // parseInt throws NumberFormatException when version is not a decimal integer, before
        // anything is inserted.
        values.put("version_code", Integer.parseInt(version));
        values.put("package_name", appPackageName);

        ((DatabaseHelper) adapter).getWritableDatabase().insert("scan_result", null, values);
    }
}
