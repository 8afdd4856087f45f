package contract;

import android.content.Context;

import java.util.List;

import folders.EmptyFolderItem;
import mvpview.BaseView;

/**
 * The empty-folder screen while it scans: the number of folders scanned so far, then the empty
 * folders found.
 */
public interface EmptyFolderMainView extends BaseView {
    void showScanProgress(int scannedCount);

    void showEmptyFolders(List<EmptyFolderItem> folders);

    Context getContext();
}
