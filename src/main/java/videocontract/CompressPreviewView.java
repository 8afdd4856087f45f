package videocontract;

import android.content.Context;

import java.util.List;

import mvpview.BaseView;

import ora.lib.videocompress.model.VideoInfo;

/**
 * View of the compression preview.
 */
public interface CompressPreviewView extends BaseView {
    Context getContext();

    void showLoading();

    void showData(List<VideoInfo> videos);
}
