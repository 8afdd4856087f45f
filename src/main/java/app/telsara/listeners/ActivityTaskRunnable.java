/*
 * Each case is a UI follow-up step on an activity held through its base class, and the type
 * decides which subclass the activity is cast to in run. Case 0 chains itself: each run removes
 * one row from the notification list and reposts itself on handler6 500 ms later, and when it
 * stops it hands off to ActionRunnable case 0 to show the clean result. Its progress lives in the
 * activity's originalCount and animStep fields, so the values those hold at the first post decide
 * how many rows are animated. The other cases refresh the screenshot selection state, close the
 * restore dialog, or reload the compressing-video list.
 */
package app.telsara.listeners;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adapters.NotificationCleanAdapter;
import app.base.ui.BaseFinishActivity;
import app.ui.dialog.ResultConsumer;
import app.ui.dialog.ScreenshotViewerDialog;
import logging.Logger2;
import ora.lib.notificationclean.ui.activity.TelsaRaMainActivity;
import ora.lib.screenshotclean.model.ScreenshotImage;
import ora.lib.screenshotclean.ui.activity.ScreenshotMainActivity;
import ora.lib.screenshotclean.ui.activity.ScreenshotRecycleBinActivity;
import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.screenshotclean.ui.presenter.ScreenshotMainPresenter;
import screenshotcontract.ScreenshotRecycleBinPresenter2;

import phone.master.clean.battery.antivirus.ora.R;

import util.CurrencyUtils;

// Runs one of several activity tasks, chosen by type.
public final class ActivityTaskRunnable implements Runnable {
    public final BaseFinishActivity target;
    public final int type;

    /**
     * Use a target whose class matches the type, because run casts it without a check: 0 is
     * TelsaRaMainActivity, 1 is ScreenshotMainActivity, 2 is
     * ScreenshotRecycleBinActivity, and any other value is VideoCompressingActivity. A mismatch
     * throws ClassCastException.
     */
    public ActivityTaskRunnable(BaseFinishActivity baseFinishActivity, int i) {
        this.type = i;
        this.target = baseFinishActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        BaseFinishActivity baseFinishActivity = this.target;
        switch (i) {
            case 0:
                TelsaRaMainActivity telsaRaMainActivity = (TelsaRaMainActivity) baseFinishActivity;
                Logger2 logger2 = TelsaRaMainActivity.logger;
                // This step runs 500 ms after the previous one was posted, so it stops if the
                // activity began finishing in the meantime.
                if (telsaRaMainActivity.isFinishing()) {
                    return;
                }
                int i2 = telsaRaMainActivity.originalCount;
                // With no rows left to animate, the adapter is emptied at once and the result
                // screen is scheduled for 500 ms later.
                if (i2 <= 0) {
                    NotificationCleanAdapter telsaRaAdapter = telsaRaMainActivity.adapter;
                    telsaRaAdapter.visibleCount = 0;
                    telsaRaAdapter.setItems(null);
                    telsaRaMainActivity.adapter.notifyDataSetChanged();
                    telsaRaMainActivity.handler6.postDelayed(new ActionRunnable(telsaRaMainActivity, 0), 500L);
                    return;
                }
                int i3 = i2 - 1;
                telsaRaMainActivity.originalCount = i3;
                NotificationCleanAdapter telsaRaAdapter2 = telsaRaMainActivity.adapter;
                // animStep is written to visibleCount before it is incremented, so the adapter
                // sees the step count from before this removal.
                int i4 = telsaRaMainActivity.animStep;
                telsaRaAdapter2.visibleCount = i4;
                telsaRaMainActivity.animStep = i4 + 1;
                telsaRaAdapter2.notifyItemRemoved(0);
                // Worked example starting with animStep 0: with originalCount 2, two runs remove a
                // row each, and the third sees a count of 0 and clears the list. With
                // originalCount 10, six runs remove rows, and once animStep reaches 6 the
                // remaining four rows are cleared in one go.
                if (telsaRaMainActivity.animStep <= 5) {
                    telsaRaMainActivity.handler6.postDelayed(new ActivityTaskRunnable(telsaRaMainActivity, 0), 500L);
                    return;
                }
                NotificationCleanAdapter telsaRaAdapter3 = telsaRaMainActivity.adapter;
                telsaRaAdapter3.visibleCount = 0;
                telsaRaAdapter3.setItems(null);
                telsaRaMainActivity.adapter.notifyDataSetChanged();
                telsaRaMainActivity.handler6.postDelayed(new ActionRunnable(telsaRaMainActivity, 0), 500L);
                return;
            case 1:
                ScreenshotMainActivity screenshotMainActivity = (ScreenshotMainActivity) baseFinishActivity;
                ScreenshotMainActivity.ImageGridAdapter imageGridAdapter = screenshotMainActivity.imageAdapter;
                // All thumbnails are rebound first so their check marks match the presenter's
                // current selection.
                imageGridAdapter.notifyItemRangeChanged(0, imageGridAdapter.getItemCount());
                List list = screenshotMainActivity.getPresenter().getSelectedImages();
                int size = list.size();
                boolean z = true;
                // Select-all is checked only when at least one image is selected and the selection
                // covers every image. For example, 3 selected out of 3 checks it, while 0 out of 0
                // or 2 out of 3 leaves it unchecked.
                if (size <= 0 || size != ((ScreenshotMainPresenter) screenshotMainActivity.getPresenter()).getAllImages().size()) {
                    z = false;
                }
                screenshotMainActivity.mSelectAllCheckBox.setChecked(z);
                long j = 0;
                Iterator it = list.iterator();
                // The selected images' sizes are summed as a long, so large totals do not overflow
                // an int before formatting.
                while (it.hasNext()) {
                    j += ((ScreenshotImage) it.next()).getSize();
                }
                if (list.isEmpty()) {
                    screenshotMainActivity.mCleanButton.setText(R.string.clean);
                } else {
                    // With a selection, the button shows the formatted total size and the count;
                    // for example, two images of 1,000 and 2,000 bytes give
                    // CurrencyUtils.format(3000) and 2.
                    screenshotMainActivity.mCleanButton.setText(screenshotMainActivity.getString(R.string.btn_clean_size_and_count, new Object[]{CurrencyUtils.format(j), Integer.valueOf(size)}));
                }
                // The button is enabled only when something is selected.
                screenshotMainActivity.mCleanButton.setEnabled(!list.isEmpty());
                Fragment fragment = screenshotMainActivity.getSupportFragmentManager().findFragmentByTag("ScreenshotViewFragment");
                // The viewer dialog is refreshed only if it is currently attached under its tag;
                // otherwise the step ends here.
                if (!(fragment instanceof ScreenshotViewerDialog)) {
                    return;
                }
                ScreenshotViewerDialog screenshotViewerDialog = (ScreenshotViewerDialog) fragment;
                screenshotViewerDialog.getClass();
                screenshotViewerDialog.forEachScreenshotAdapter(new ResultConsumer(screenshotViewerDialog, 1));
                return;
            case 2:
                ScreenshotRecycleBinActivity screenshotRecycleBinActivity = (ScreenshotRecycleBinActivity) baseFinishActivity;
                String str = ScreenshotRecycleBinActivity.AD_SCENE_ID_CLEAN;
                // Restoring is done: its progress dialog closes and the groups left are shown.
                screenshotRecycleBinActivity.dismissDialogByTag("restore_screenshots_progress_dialog");
                screenshotRecycleBinActivity.showRecycledGroups(((ScreenshotRecycleBinPresenter2) screenshotRecycleBinActivity.getPresenter()).getGroups());
                return;
            default:
                VideoCompressingActivity videoCompressingActivity = (VideoCompressingActivity) baseFinishActivity;
                // A new list copy is submitted because ListAdapter ignores a submitList call with
                // the same list instance, so the diff would not run again.
                videoCompressingActivity.adapter.submitList(new ArrayList(videoCompressingActivity.selectedVideos));
                // The bottom bar slides back to its resting position over 300 ms; a
                // ViewPropertyAnimator starts on its own without a start call.
                videoCompressingActivity.findViewById(R.id.v_bottom).animate().translationY(0.0f).setDuration(300L);
                return;
        }
    }
}
