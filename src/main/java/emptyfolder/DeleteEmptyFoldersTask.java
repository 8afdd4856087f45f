/*
 * Deletes a given list of empty folders off the UI thread and reports how many were removed to the
 * clean-empty-folder view. The presenter's callback is told before the work starts and again, with
 * the count, when it ends. In between, the background loop deletes each item either by document
 * URI or by plain path, and it bumps the shared deletedCount only on success. Both UI hooks reach
 * the view through the callback, so the callback must be the presenter's DeleteCallback or the
 * cast throws ClassCastException.
 */
package emptyfolder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.documentfile.provider.DocumentFile;

import contract.CleanEmptyFolderView;

import java.io.File;
import java.util.List;

import folders.EmptyFolderItem;

import ora.lib.emptyfolder.ui.presenter.CleanEmptyFolderPresenter;

import asynctask.BaseAsyncTask;

public final class DeleteEmptyFoldersTask extends BaseAsyncTask {
    public final List<EmptyFolderItem> folders;
    public Callback callback;
    /**
     * Counts successful deletions only. The background loop writes it and onTaskPostExecute reads
     * it once, so a folder that fails to delete leaves it unchanged.
     */
    public int deletedCount;
    @SuppressLint("StaticFieldLeak")
    public final Context context;

    public interface Callback {
    }

    public DeleteEmptyFoldersTask(@NonNull Context context, @NonNull List<EmptyFolderItem> list) {
        this.folders = list;
        this.deletedCount = 0;
        // Keeping the application context instead of the passed one means a running task does not
        // hold on to an activity; DocumentFile needs only this context.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void onTaskPostExecute(Object obj) {
        Void result = (Void) obj;
        Callback callback = this.callback;
        // With no callback or no attached view the count is dropped without any report.
        if (callback != null) {
            int deletedCount = this.deletedCount;
            CleanEmptyFolderView cleanEmptyFolderView = (CleanEmptyFolderView) ((CleanEmptyFolderPresenter.DeleteCallback) callback).this$0.view;
            if (cleanEmptyFolderView != null) {
                cleanEmptyFolderView.onCleanComplete(deletedCount);
            }
        }
    }

    @Override
    public final void onTaskPreExecute() {
        Callback callback = this.callback;
        if (callback != null) {
            CleanEmptyFolderView cleanEmptyFolderView = (CleanEmptyFolderView) ((CleanEmptyFolderPresenter.DeleteCallback) callback).this$0.view;
            if (cleanEmptyFolderView != null) {
                cleanEmptyFolderView.onCleanStart();
            }
        }
    }

    @Override
    public final Object runTaskInBackground(Object[] objArr) {
        Void[] voidArr = (Void[]) objArr;
        for (EmptyFolderItem emptyFolderItem : this.folders) {
            boolean isDocumentUri = emptyFolderItem.isUri;
            String str = emptyFolderItem.path;
            // Folders reached through the document tree are deleted by URI, the rest by file path
            if (isDocumentUri) {
                Uri parse = Uri.parse(str);
                DocumentFile fromSingleUri = DocumentFile.fromSingleUri(this.context, parse);
                // fromSingleUri can yield null, and delete() returns false on failure; either way
                // the item is skipped and not counted.
                if (fromSingleUri != null && fromSingleUri.delete()) {
                    this.deletedCount++;
                }
            } else {
                File file = new File(str);
                // File.delete removes a directory only when it is empty, so a folder that gained
                // content since the scan stays and is not counted. A path that vanished or became
                // a plain file is skipped by the first two checks.
                if (file.exists() && file.isDirectory() && file.delete()) {
                    this.deletedCount++;
                }
            }
        }
        // The return value carries nothing; the count reaches the UI through the deletedCount
        // field.
        return null;
    }
}
