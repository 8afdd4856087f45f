/*
 * Presenter for the video list. attachView creates a VideoCompressor from the view's context, and
 * loadVideos shows the loading state, then queries the album's videos on a new thread, delivering
 * results to an AlbumQueryCallback bound to this presenter.
 */
package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import callbacks.AlbumQueryCallback;
import mvp.BasePresenter;
import mvpview.BaseView;
import videocontract.VideoListPresenter2;
import videocontract.VideoListView;
import videostore.VideoCompressor;

public class VideoListPresenter extends BasePresenter implements VideoListPresenter2 {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Context context;
    public VideoCompressor videoSaver;

    @Override
    public final void loadVideos() {
        VideoListView listView = (VideoListView) view;
        if (listView != null) {
            listView.showLoading();
        }
        AlbumQueryCallback callback = new AlbumQueryCallback(this, 1);
        // The album query runs off the main thread, so loadVideos returns before any results
        // arrive.
        new Thread(new androidx.media3.exoplayer.video.f_2(28, videoSaver, callback), "queryVideoInAlbum").start();
    }

    @Override
    public final void detachView() {
        // Once detached, loadVideos would pass a null videoSaver to the worker thread.
        context = null;
        videoSaver = null;
    }

    @Override
    public final void attachView(BaseView baseView) {
        context = ((VideoListView) baseView).getContext();
        videoSaver = new VideoCompressor(context);
    }
}
