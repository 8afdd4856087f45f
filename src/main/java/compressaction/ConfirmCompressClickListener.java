package compressaction;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import ora.lib.jalrivia.ui.activity.JalriViaSelectActivity;
import ora.lib.jalrivia.ui.activity.PhotoCompressingActivity;

/**
 * "Continue" of the compression confirm: the selected photos go to the compressing screen at the
 * chosen quality.
 */
public final class ConfirmCompressClickListener implements DialogInterface.OnClickListener {
    public final Fragment dialog;
    public final int quality;

    public ConfirmCompressClickListener(Fragment dialog, int quality) {
        this.dialog = dialog;
        this.quality = quality;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        JalriViaSelectActivity activity = (JalriViaSelectActivity) dialog.getActivity();
        if (activity == null || activity.selectedItems.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoCompressingActivity.class);
        intent.putExtra("photocompressor://imagelist", new ArrayList<>(activity.selectedItems));
        intent.putExtra("CompressQuality", quality);
        activity.startActivity(intent);
        activity.finishActivity();
    }
}
