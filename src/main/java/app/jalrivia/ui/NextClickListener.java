package app.jalrivia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

import ora.lib.jalrivia.ui.activity.JalriViaSelectActivity;
import ora.lib.videocompress.model.VideoInfo;
import ora.lib.videocompress.ui.activity.CompressPreviewActivity;
import ora.lib.videocompress.ui.activity.VideoListActivity;

import photoadapter.ScrollerAdapter;

import photomodel.ImageItem;

/**
 * "Next" buttons (target, mode). 0: the photo compress gallery moves on to the before/after
 * preview of the selected photos; 6: the video list opens the compression preview of the selected
 * videos, in the order they were picked.
 */
public final class NextClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public NextClickListener(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                JalriViaGalleryFragment gallery = (JalriViaGalleryFragment) target;
                ArrayList selected = gallery.adapter.getSelectedItems();
                JalriViaSelectActivity activity = (JalriViaSelectActivity) gallery.getActivity();
                if (activity == null || selected.isEmpty()) {
                    return;
                }
                activity.selectedItems = new ArrayList<>(selected);
                JalriViaPreviewFragment preview = activity.getPreviewFragment();
                if (preview == null) {
                    return;
                }
                activity.galleryVisible = false;
                activity.findViewById(activity.galleryContainerId).setVisibility(View.GONE);
                activity.findViewById(activity.previewContainerId).setVisibility(View.VISIBLE);
                preview.photoInfos = new ArrayList<>(selected);
                preview.selectedIndex = 0;
                ScrollerAdapter scrollerAdapter = new ScrollerAdapter(activity, preview.photoInfos);
                scrollerAdapter.listener = new androidx.media3.exoplayer.video.b(preview, 30);
                preview.galleryView.setAdapter(scrollerAdapter);
                preview.compressButton.setOnClickListener(v -> {
                    JalriViaSelectActivity.ConfirmCompressDialog dialog = new JalriViaSelectActivity.ConfirmCompressDialog();
                    Bundle arguments = new Bundle();
                    arguments.putInt("compress_quality", preview.compressionQuality);
                    dialog.setArguments(arguments);
                    dialog.show(activity.getSupportFragmentManager(), "ConfirmCompressDialog");
                });
                preview.showLoadingState(true);
                preview.getPresenter().onItemAction((ImageItem) preview.photoInfos.get(0), preview.compressionQuality, true);
                return;
            }
            case 6: {
                VideoListActivity activity = (VideoListActivity) target;
                if (activity.selectedVideos.isEmpty()) {
                    return;
                }
                ArrayList<String> ids = new ArrayList<>();
                for (VideoInfo video : activity.selectedVideos) {
                    ids.add(video.id);
                }
                Intent intent = new Intent(activity, CompressPreviewActivity.class);
                intent.putExtra("vlpa:video_list", ids);
                activity.startActivityForResult(intent, 273);
                return;
            }
            default:
                break;
        }
    }
}
