/*
 * Presenter for the photo compression screen, driven through the ListCallback methods. List
 * changes are posted to the view on the main thread and also handed to a new background thread.
 * Added items refresh the view and go to the model's executor with a CompressCallback for this
 * presenter. onBind must run before onClear or onItemsAdded, which read the model.
 */
package ora.lib.jalrivia.ui.presenter;

import android.os.Handler;
import android.os.Looper;

import com.applovin.exoplayer2.media.a0_2;
import com.applovin.exoplayer2.l.b0_2;

import appcore.AppContextHolder;

import java.util.ArrayList;
import java.util.List;

import async.TaskRunner;

import app.elvifen.callback.ListCallback;
import app.elvifen.callback.FileListCallback;

import mvp.BasePresenter;

import presentercallback.CompressCallback;

public class PhotoCompressingPresenter extends BasePresenter<FileListCallback> implements ListCallback {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public TaskRunner model;

    @Override
    public final void onListChanged(int i, List list) {
        FileListCallback fileListCallback = (FileListCallback) this.view;

        if (fileListCallback == null) {
            return;
        }

        // The main-thread post and the background thread start together, so they can run in either
        // order.
        this.mainHandler.post(new androidx.media3.exoplayer.video.f_2(24, fileListCallback, list));
        new Thread(new b0_2(this, list, i, 2)).start();
    }

    @Override
    public final void onBind(FileListCallback view) {
        model = TaskRunner.getInstance(AppContextHolder.application);
    }

    @Override
    public final void onClear() {
        this.model.initialized = true;
    }

    @Override
    public final void onItemsAdded(ArrayList list) {
        FileListCallback fileListCallback = (FileListCallback) this.view;
        if (fileListCallback != null) {
            fileListCallback.onRefresh();
        }

        // Unlike onListChanged, work is submitted even when no view is attached.
        TaskRunner taskRunner = this.model;
        CompressCallback compressCallback = new CompressCallback(this, 1);
        taskRunner.executor.execute(new a0_2(taskRunner, list, compressCallback, 3));
    }
}
