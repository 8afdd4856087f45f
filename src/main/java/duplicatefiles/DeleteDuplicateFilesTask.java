/*
 * Deletes a chosen set of duplicate files in the background and rebuilds the duplicate groups
 * without them. runInBackground first copies each SizedFileGroup, so the caller's groups are not
 * edited. It then deletes each listed file, drops it from the copy that holds it, and discards
 * copies left with fewer than two files. onTaskComplete passes the rebuilt list to the presenter
 * and its view.
 */
package duplicatefiles;

import android.text.TextUtils;

import logging.Logger2;

import app.elvifen.model.SizedFileGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import ora.lib.elvifen.model.FileInfo;
import ora.lib.duplicatefiles.ui.presenter.DuplicateFilesMainPresenter;

import app.scan.ui.ScanView2;

import asynctask.BaseAsyncTask;

public final class DeleteDuplicateFilesTask extends BaseAsyncTask {
    public static final Logger2 log = Logger2.forClass(DeleteDuplicateFilesTask.class);
    public Callback2 callback;
    public final Set<FileInfo> filesToDelete;
    public final List<SizedFileGroup> groups;
    /**
     * Written by runInBackground and read by onTaskComplete. The task returns null, so its result
     * travels only through this field.
     */
    public ArrayList remainingGroups;

    public DeleteDuplicateFilesTask(List groups, HashSet filesToDelete) {
        this.groups = groups;
        this.filesToDelete = filesToDelete;
    }

    @Override
    public final Object runInBackground(Object[] params) {
        ArrayList copies = new ArrayList(this.groups.size());
        for (SizedFileGroup group : this.groups) {
            // The files list and seen set go into new containers, while the FileInfo objects
            // themselves are shared with the originals.
            SizedFileGroup copy = new SizedFileGroup(group.size, new ArrayList(group.files));
            Iterator seenIterator = group.seen.iterator();
            while (seenIterator.hasNext()) {
                copy.seen.add((FileInfo) seenIterator.next());
            }
            copies.add(copy);
        }
        // Assigned before the null/empty check, so with nothing to delete the copies come back
        // unchanged.
        this.remainingGroups = copies;
        Set<FileInfo> files = this.filesToDelete;
        if (files != null && !files.isEmpty()) {
            for (FileInfo fileInfo : files) {
                String path = fileInfo.path;
                // Entries are skipped, and stay in their group, when the path is empty or when it
                // is missing or names a directory.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists() && file.isFile()) {
                        try {
                            Logger2 logger = log;
                            StringBuilder sb = new StringBuilder("File ");
                            sb.append(file.getName());
                            sb.append(" is deleted ");
                            // The result of delete() is only logged, and the file is removed from
                            // its group below in either case.
                            sb.append(file.delete());
                            logger.d(sb.toString());
                            Iterator groupIterator = this.remainingGroups.iterator();
                            while (true) {
                                if (groupIterator.hasNext()) {
                                    SizedFileGroup group = (SizedFileGroup) groupIterator.next();
                                    // The search stops at the first group that held the file, so a
                                    // file is taken out of at most one group.
                                    if (group.files.remove(fileInfo)) {
                                        group.seen.remove(fileInfo);
                                        break;
                                    }
                                } else {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // On failure the exception is logged and the loop moves on to the next
                            // file.
                            log.e(null, e);
                        }
                    }
                }
            }
            // Groups with fewer than two files left are no longer duplicates
            Iterator remainingIterator = this.remainingGroups.iterator();
            while (remainingIterator.hasNext()) {
                // Example: a group of three with two files deleted keeps one and is dropped here,
                // while one deletion leaves two and the group stays.
                if (((SizedFileGroup) remainingIterator.next()).files.size() < 2) {
                    remainingIterator.remove();
                }
            }
        }
        return null;
    }

    @Override
    public final void onTaskStart() {
        // Only logs the start with the task id; the view is not touched.
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            Logger2 logger = DuplicateFilesMainPresenter.logger;
            StringBuilder sb = new StringBuilder();
            sb.append("==> onCleanStart, taskId: ");
            sb.append(taskId);
            logger.d(sb.toString());
        }
    }

    @Override
    public final void onTaskComplete(Object result) {
        Callback2 callback2 = this.callback;
        if (callback2 != null) {
            ArrayList remaining = this.remainingGroups;
            // The callback has to be a DuplicateFilesMainPresenter.CleanCallback, and any other
            // implementation throws ClassCastException here.
            DuplicateFilesMainPresenter presenter = ((DuplicateFilesMainPresenter.CleanCallback) callback2).this$0;
            ScanView2 scanView = (ScanView2) presenter.view;
            // With no attached view, the presenter's groups are left as they were.
            if (scanView != null) {
                presenter.groups = remaining;
                scanView.showResults(remaining);
            }
        }
    }

    /**
     * Declares no methods; the hooks cast it to the presenter's CleanCallback.
     */
    public interface Callback2 {
    }
}
