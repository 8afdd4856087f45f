/*
 * Maps the seek bar position to a compression level through a lookup array, stores that level on
 * the preview activity, and refreshes the info text for the video currently on screen.
 */
package ora.lib.videocompress.ui.activity;

import android.view.View;
import android.widget.SeekBar;

import ora.lib.videocompress.model.VideoInfo;

public final class CompressPreviewSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final int[] progressValues; // 进度对应的取值
    public final CompressPreviewActivity activity;
    public final View indicatorView;

    public CompressPreviewSeekListener(CompressPreviewActivity activity, int[] progressValues, View indicatorView) {
        this.activity = activity;
        this.progressValues = progressValues;
        this.indicatorView = indicatorView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // progress is used directly as an index, so progressValues needs one entry for every
        // position from 0 to the seek bar's max.
        activity.compressLevel = progressValues[progress];
        // Level 2 hides the indicator; every other level shows it.
        indicatorView.setVisibility(activity.compressLevel == 2 ? View.GONE : View.VISIBLE);
        final int currentIndex = activity.layoutManager.getCurrentPosition();
        // The on-screen video is looked up by the layout manager's position, so videoList must
        // hold an entry at that index.
        final VideoInfo current = activity.videoList.get(currentIndex);
        activity.updateInfoText(current);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
