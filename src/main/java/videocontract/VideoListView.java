package videocontract;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import ora.lib.videocompress.model.VideoInfo;

/**
 * View of the video list.
 */
public interface VideoListView extends BaseView {
    void showLoading();

    void showVideoList(List<VideoInfo> videos);

    default Context getContext() {
        return (Context) this;
    }
}
