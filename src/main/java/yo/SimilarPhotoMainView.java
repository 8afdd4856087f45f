package yo;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.photo.PhotoGroup;
import app.photo.ScannedPhoto;

import mvpview.BaseView;

/**
 * View of the similar-photo screen. The presenter reports in its own terms (showGroups,
 * updateScanProgress, onScanFinished, onGroupSpaceFetched); those are mapped here onto what the
 * screen shows.
 */
public interface SimilarPhotoMainView extends BaseView {
    Context getContext();

    void onScanStart();

    void onPreparingFinished();

    void showPhotoGroups(List<PhotoGroup> groups);

    /**
     * total must be non-zero; progress of total is shown as a percentage.
     */
    void onScanProgress(int total, int progress);

    void onScanComplete(long totalSize, List<PhotoGroup> groups);

    void onDataChanged();

    void updateSizeText(int percent, boolean scanning, long size);

    void showCleanProgressDialog(int total, String taskId);

    void updateCleanProgress(int progress);

    void onCleanComplete(ArrayList<PhotoGroup> remainingGroups, int cleanedCount, long remainingSize);

    /**
     * The listing of the gallery is done: the preparing view goes and the first groups show.
     */
    default void showGroups(List<PhotoGroup> groups) {
        onPreparingFinished();
        showPhotoGroups(groups);
    }

    default void updateScanProgress(int progress, int total) {
        if (total > 0) {
            onScanProgress(total, progress);
        }
    }

    /**
     * Shows the final groups with the total size of their photos.
     */
    default void onScanFinished(List<PhotoGroup> groups) {
        long totalSize = 0;
        for (PhotoGroup group : groups) {
            for (ScannedPhoto photo : group.photos) {
                totalSize += photo.size;
            }
        }
        onScanComplete(totalSize, groups);
    }

    default void onGroupSpaceFetched(long spaceSize) {
        updateSizeText(0, false, spaceSize);
    }
}
