package contract;

import android.content.Context;

import mvpview.BaseView;

/**
 * The empty-folder screen while it deletes the folders found.
 */
public interface CleanEmptyFolderView extends BaseView {
    void onCleanStart();

    void onCleanComplete(int deletedCount);

    Context getContext();
}
