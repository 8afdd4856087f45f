package contract;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import ora.lib.whatsappcleaner.model.RecycledFile;

/**
 * View of the file recycle bin.
 */
public interface FileRecycleBinView extends BaseView {
    Context getContext();

    void showRecycledFiles(List<RecycledFile> files);

    void showProgress(String message, int total);

    void updateProgress(int progress);

    void onDeleteFinished(int deletedCount);

    void onRestoreFinished(int restoredCount);
}
