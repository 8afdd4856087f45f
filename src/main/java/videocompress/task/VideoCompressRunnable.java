/*
 * Runs one of three unrelated deferred tasks chosen by the action code, reusing two Object fields
 * whose real types depend on that code. Action 0 passes an InMobiBanner, its PublisherCallbacks
 * and the flag to InMobiBanner.a. Action 1, set by the VideoCompressingActivity constructor,
 * either finishes the activity or asks before discarding a compression result. Any other action
 * pushes a progress update from a VideoCompressingPresenter to its view.
 */
package videocompress.task;

import android.app.Activity;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.ads.controllers.PublisherCallbacks;
import com.welvelix.common.ui.dialog.AlertDialogFragment;

import java.text.SimpleDateFormat;
import java.util.List;

import videocontract.CompressingView;

import ora.lib.videocompress.ui.activity.VideoCompressingActivity;
import ora.lib.videocompress.ui.presenter.VideoCompressingPresenter;

import phone.master.clean.battery.antivirus.ora.R;

import app.license.ui.DialogClickListener;
import mvp.BasePresenter;
import ui.ClickAction;

public final class VideoCompressRunnable implements Runnable {
    public final int action;
    /**
     * Holds the PublisherCallbacks for action 0, a Boolean for action 1 and a List for other
     * actions; the casts in run() assume the matching type.
     */
    public final Object compressInfoList;
    /**
     * Holds the InMobiBanner, the VideoCompressingActivity or the VideoCompressingPresenter,
     * depending on the action.
     */
    public final Object videoCompressingActivity;
    public final boolean writeToFile;

    /**
     * The first Object argument goes to videoCompressingActivity and the second to
     * compressInfoList, so swapping them makes the casts in run() fail.
     */
    public VideoCompressRunnable(int action, Object obj, Object obj2, boolean z) {
        this.action = action;
        this.videoCompressingActivity = obj;
        this.compressInfoList = obj2;
        this.writeToFile = z;
    }

    public VideoCompressRunnable(VideoCompressingActivity videoCompressingActivity, boolean z, Boolean bool) {
        this.action = 1;
        this.videoCompressingActivity = videoCompressingActivity;
        this.writeToFile = z;
        this.compressInfoList = bool;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int defaultIndex;
        int i = this.action;
        boolean z = this.writeToFile;
        Object obj = this.compressInfoList;
        Object obj2 = this.videoCompressingActivity;
        switch (i) {
            case 0:
                InMobiBanner.a((InMobiBanner) obj2, (PublisherCallbacks) obj, z);
                return;
            case 1:
                Activity videoCompressingActivity = (VideoCompressingActivity) obj2;
                Boolean bool = (Boolean) obj;
                defaultIndex = VideoCompressingActivity.defaultIndex;
                // Without the flag the activity ends at once with result -1 (Activity.RESULT_OK).
                // With it, a confirmation dialog appears and the Boolean is handed to the positive
                // button's ClickAction.
                if (!z) {
                    videoCompressingActivity.setResult(-1);
                    videoCompressingActivity.finish();
                    return;
                }
                videoCompressingActivity.getClass();
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(videoCompressingActivity);
                builder.setMessage(R.string.discard_compress_result_hint);
                builder.setPositiveButton(com.ironsource.sdk.mediation.R.string.yes, new ClickAction(2, videoCompressingActivity, bool));
                builder.setNegativeButton(com.ironsource.sdk.mediation.R.string.no, new DialogClickListener(1));
                builder.build().show();
                return;
            default:
                BasePresenter videoCompressingPresenter = (VideoCompressingPresenter) obj2;
                List list = (List) obj;
                SimpleDateFormat simpleDateFormat = VideoCompressingPresenter.timeFormat;
                // The presenter may have no attached view, in which case the update is dropped.
                // Otherwise the list size is reported as the count, together with the flag.
                CompressingView compressingView = (CompressingView) videoCompressingPresenter.view;
                if (compressingView == null) {
                    return;
                }
                compressingView.updateCompressProgress(list.size(), z);
                return;
        }
    }
}
