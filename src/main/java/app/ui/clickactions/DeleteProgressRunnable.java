/*
 * Runs one of two follow-up tasks chosen by kind. Kind 0 opens the deleting progress dialog in the
 * screenshot recycle bin and passes index to it as the count. Any other kind advances the video
 * compression queue, either compressing the next selected video or showing the result page. The
 * target is cast per branch, so the kind must match the activity given.
 */
package app.ui.clickactions;

import android.content.Context;
import android.os.Bundle;

import app.base.ui.BaseFinishActivity;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import java.util.ArrayList;

import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;

import phone.master.clean.battery.antivirus.ora.R;

public final class DeleteProgressRunnable implements Runnable {

    public final int kind;
    public final BaseFinishActivity target;
    /**
     * For kind 0 this is the count handed to the progress dialog; for other kinds it is the
     * position in selectedVideos of the video that was just handled.
     */
    public final int index;

    public DeleteProgressRunnable(BaseFinishActivity target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = this.index;
        BaseFinishActivity target = this.target;
        switch(kind) {
            case 0:
                ScreenshotRecycleBinActivity recycleBinActivity = (ScreenshotRecycleBinActivity) target;
                Context applicationContext = recycleBinActivity.getApplicationContext();
                ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
                parameter.d = applicationContext.getString(R.string.deleting);
                parameter.f = index;
                // A known total makes the progress determinate
                if (index > 0L) {
                    // With an index of 0 or below, this field keeps whatever default Parameter
                    // gives it.
                    parameter.i = false;
                }
                parameter.c = ScreenshotRecycleBinActivity.AD_SCENE_ID_CLEAN;
                ProgressDialogFragment fragment = new ProgressDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putParcelable("parameter", parameter);
                fragment.setArguments(bundle);
                fragment.v = null;
                // ActionTaskRunnable kind 0 dismisses the dialog by this same tag, so both strings
                // must stay equal.
                fragment.show(recycleBinActivity.getSupportFragmentManager(), "delete_screenshots_progress_dialog");
                return;
            default:
                // Compress the next video, or show the result once all are done
                VideoCompressingActivity activity = (VideoCompressingActivity) target;
                // For example, with 3 selected videos, index 2 gives 3, which reaches the size and
                // shows the result page, while index 0 compresses the video at position 1.
                int selectedVideoIndex = index + 1;
                ArrayList selectedVideos = activity.selectedVideos;
                if (selectedVideoIndex >= selectedVideos.size())
                {
                    activity.showResultPage();
                }
                else
                {
                    // compressLevel is read when this runs, so each video uses the activity's
                    // level at that moment.
                    activity.getPresenter().compressVideo((VideoInfo) selectedVideos.get(selectedVideoIndex), activity.compressLevel);
                }
        }
    }
}
