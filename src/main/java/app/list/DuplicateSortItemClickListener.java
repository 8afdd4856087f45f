/*
 * Applies the choice picked in the duplicate-files selection dialog to the activity's adapter:
 * position 0 restores the adapter's default selection, position 1 selects every file but the last
 * in each group, and any other position clears everything. The adapter is then refreshed, the
 * message for that position is shown as a toast and the dialog is dismissed.
 */
package app.list;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.elvifen.model.SizedFileGroup;

import duplicatefiles2.DuplicateFilesAdapter;

import java.util.HashSet;
import java.util.List;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.duplicatefiles.ui.activity.DuplicateFilesMainActivity;

public final class DuplicateSortItemClickListener implements AdapterView.OnItemClickListener {
    public final DuplicateFilesMainActivity.SelectOptionsDialogFragment fragment;
    public final Integer[] messageIds;

    public DuplicateSortItemClickListener(DuplicateFilesMainActivity.SelectOptionsDialogFragment fragment, Integer[] messageIds) {
        this.fragment = fragment;
        this.messageIds = messageIds;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        DuplicateFilesMainActivity activity = (DuplicateFilesMainActivity) fragment.getActivity();
        if (activity != null) {
            if (position == 0) {
                activity.adapter.applyDefaultSelection();
            } else if (position == 1) {
                DuplicateFilesAdapter adapter = activity.adapter;
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    SizedFileGroup group = (SizedFileGroup) adapter.getGroup(i);
                    // The group's seen set holds its selected files, so it is emptied before being
                    // refilled.
                    HashSet selectedFiles = group.seen;
                    selectedFiles.clear();
                    List<FileInfo> files = group.files;
                    // Select every file of the group except the last one
                    for (int j = files.size() - 2; j >= 0; j--) {
                        selectedFiles.add((FileInfo) files.get(j));
                    }
                }
                // Selected count and size are recomputed from the refilled sets.
                adapter.updateSelection();
            } else {
                DuplicateFilesAdapter adapter = activity.adapter;
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    ((SizedFileGroup) adapter.getGroup(i)).seen.clear();
                }
                // With every set empty, the totals are zeroed directly instead of being
                // recomputed.
                adapter.selectedCount = 0;
                adapter.selectedSize = 0L;
                adapter.notifySelectionChanged();
            }
            activity.adapter.notifyDataSetChanged();
            // messageIds is indexed by position, so it needs one entry for each option in the
            // list.
            Toast.makeText(activity, fragment.getString(messageIds[position]),
                    Toast.LENGTH_LONG).show();
        }
        // Runs whether or not an activity was found, so the dialog closes even when nothing was
        // applied.
        fragment.dismissSafely(activity);
    }
}
