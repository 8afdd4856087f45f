/*
 * Handles the compression-level seek bar of JalriViaPreviewFragment. Each bar position is mapped
 * to a quality from the fragment's table, and only a real change of quality triggers work: the bar
 * and gallery are locked, the loading state is shown and the presenter is asked to process the
 * selected photo at the new quality.
 */
package app.jalrivia.ui;

import android.view.View;
import android.widget.SeekBar;

import photomodel.ImageItem;

public final class CompressionLevelSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final JalriViaPreviewFragment fragment;
    public final View centerPointView;

    public CompressionLevelSeekBarListener(JalriViaPreviewFragment fragment, View centerPointView) {
        this.fragment = fragment;
        this.centerPointView = centerPointView;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int currentQuality = this.fragment.compressionQuality;
        // Progress indexes the quality table directly: 0 gives 70, 1 gives 50, 2 gives 30; the
        // bar's max of 2 keeps it in range.
        this.fragment.compressionQuality = JalriViaPreviewFragment.COMPRESSION_QUALITIES[progress];

        if (currentQuality != this.fragment.compressionQuality) {
            // The centre marker is hidden at progress 1 and shown otherwise.
            this.centerPointView.setVisibility(progress == 1 ? View.GONE : View.VISIBLE);
            int index = this.fragment.selectedIndex;
            int quality = this.fragment.compressionQuality;
            // Both inputs are locked so another change cannot start while the presenter handles
            // this one.
            this.fragment.compressionSeekBar.setEnabled(false);
            this.fragment.galleryView.setIsInteractive(false);

            boolean showLoadingImage = false;
            // false keeps the before-size text and only resets the after-size text to the loading
            // string.
            this.fragment.showLoadingState(showLoadingImage);
            JalriViaPreviewFragment fragment = this.fragment;
            // selectedIndex starts at -1, so it must point at a photo before the bar first moves.
            fragment.getPresenter().onItemAction((ImageItem) fragment.photoInfos.get(index), quality, false);
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
