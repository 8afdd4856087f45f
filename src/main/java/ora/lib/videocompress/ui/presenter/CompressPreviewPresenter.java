/*
 * Presenter for the compression preview. attachView creates a VideoCompressor from the view's
 * context, and queryVideosById shows the loading state, then looks up the given IDs on a new
 * thread and passes results to a QueryCallback bound to this presenter.
 */
package ora.lib.videocompress.ui.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.drm.p_2;

import java.util.ArrayList;

import callbacks.QueryCallback;
import mvp.BasePresenter;
import mvpview.BaseView;
import videocontract.CompressPreviewPresenterBase;
import videocontract.CompressPreviewView;
import videostore.VideoCompressor;

public class CompressPreviewPresenter extends BasePresenter implements CompressPreviewPresenterBase {
    public Context context;
    public VideoCompressor videoQuerier;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    public final void queryVideosById(ArrayList idList) {
        CompressPreviewView previewView = (CompressPreviewView) view;
        if (previewView != null) {
            previewView.showLoading();
        }
        QueryCallback callback = new QueryCallback(this, 2);
        // The query runs off the main thread, so results never arrive before this method returns.
        new Thread(new p_2(videoQuerier, idList, callback, 11), "queryVideoWidthId").start();
    }

    @Override
    public final void detachView() {
        // After detaching, a later queryVideosById would hand a null querier to the worker.
        context = null;
        videoQuerier = null;
    }

    @Override
    public final void attachView(BaseView baseView) {
        context = ((CompressPreviewView) baseView).getContext();
        videoQuerier = new VideoCompressor(context);
    }
}
