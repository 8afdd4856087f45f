package yo;

import android.content.Context;
import android.widget.Toast;

import java.util.List;

import app.photo.RecycledPhotoGroup;

import mvpview.BaseView;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

/**
 * View of the photo recycle bin. The presenter's result calls (dismissProgressDialog,
 * deleteSuccessful, deleteFailed, restoreSuccessful, restoreFailed) are mapped here onto the
 * screen's dialogs and a short message.
 */
public interface PhotoRecycleBinView extends BaseView {
    Context getContext();

    void showRecycledPhotos(List<RecycledPhotoGroup> photoGroups);

    void showDeleteProgress(int total, String taskId);

    void updateDeleteProgress(int progress);

    void hideDeleteProgress();

    void showRestoreProgress(int total, String taskId);

    void updateRestoreProgress(int progress);

    void hideRestoreProgress();

    default void dismissProgressDialog() {
        hideDeleteProgress();
        hideRestoreProgress();
    }

    default void deleteSuccessful(long deletedPhotoSize) {
        Context context = getContext();
        Toast.makeText(context, context.getString(R.string.toast_recycled_photos_deleted, CurrencyUtils.formatSize(deletedPhotoSize)), Toast.LENGTH_SHORT).show();
    }

    default void deleteFailed() {
        Toast.makeText(getContext(), R.string.toast_delete_failed, Toast.LENGTH_SHORT).show();
    }

    default void restoreSuccessful() {
        Toast.makeText(getContext(), R.string.toast_restore_succeeded, Toast.LENGTH_SHORT).show();
    }

    default void restoreFailed() {
        Toast.makeText(getContext(), R.string.toast_restore_failed, Toast.LENGTH_SHORT).show();
    }
}
