/*
 * Handles a tap on a video's compress option by toggling that video's selection at the given
 * compression level. When showConfirm is set and isCompressed is not, the first such tap in a
 * VideoListActivity shows a hint dialog instead, and its yes button performs the toggle through
 * ConfirmCompressListener.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;

import dialogactions.DialogClickActions;

import ora.lib.videocompress.model.VideoInfo;

import phone.master.clean.battery.antivirus.ora.R;

public final class CompressClickListener implements View.OnClickListener {
    public final VideoListActivity.VideoViewHolder listener;
    public final boolean showConfirm;
    public final boolean isCompressed;
    public final VideoInfo videoInfo;
    public final int compressLevel;

    public CompressClickListener(VideoListActivity.VideoViewHolder listener, boolean showConfirm, boolean isCompressed, VideoInfo videoInfo, int compressLevel) {
        this.listener = listener;
        this.showConfirm = showConfirm;
        this.isCompressed = isCompressed;
        this.videoInfo = videoInfo;
        this.compressLevel = compressLevel;
    }

    @Override
    public final void onClick(View v) {
        // If this condition fails, or the hint was already shown, control falls through to the
        // direct toggle at the end.
        if (showConfirm && !isCompressed) {
            VideoListActivity activity = listener.activity;
            // The hint is shown at most once per activity
            if (!activity.compressAgainHintShown) {
                // The flag is set before the dialog appears, so later taps toggle directly even if
                // this dialog is cancelled.
                activity.compressAgainHintShown = true;
                com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(activity);
                builder.c(R.string.video_compress_again_hint);
                builder.d(com.ironsource.sdk.mediation.R.string.cancel, new DialogClickActions(1));
                builder.e(com.ironsource.sdk.mediation.R.string.yes, new ConfirmCompressListener(listener, videoInfo, compressLevel));
                builder.a().show();
                // Returns without toggling, so the selection changes only if the user picks yes.
                return;
            }
        }
        listener.toggleSelection(videoInfo, compressLevel);
    }
}
