/*
 * Presenter for the break-in alert list. Every query or delete runs on its own new thread with a
 * runnable given this presenter. attachView creates the manager and a main-looper handler, so it
 * must run before cancelTasks, which clears every pending callback and message on that handler.
 */
package ora.lib.applock.ui.presenter;

import app.view.CursorView;
import app.view.MapView;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

import business.AppLockManager2;

import mvpview.BaseView;

import app.indexing.DispatchRunnable;

import app.applock.task.BreakInAlertQueryTask;
import app.applock.task.BreakInRecordSaveTask;

import androidx.media3.exoplayer.video.f_2;

import mvp.BasePresenter;

public class BreakInAlertListPresenter
        extends BasePresenter
        implements MapView {

    /**
     * Singleton obtained from the view's context in attachView.
     */
    public AppLockManager2 manager;
    /**
     * Bound to the main looper; cancelTasks removes everything queued on it.
     */
    public Handler handler;

    @Override
    public final void cancelTasks() {
        // A null token removes all callbacks and messages on this handler at once.
        handler.removeCallbacksAndMessages(null);
    }


    @Override
    public final void attachView(BaseView baseView) {
        manager = AppLockManager2.getInstance(((CursorView) baseView).getContext());
        handler = new Handler(Looper.getMainLooper());
    }


    /**
     * Each call starts a new thread, so overlapping calls run concurrently.
     */
    @Override
    public final void loadAlerts() {
        (new Thread(new BreakInAlertQueryTask(this, 0))).start();
    }

    /**
     * The selection map goes to the runnable on a new thread.
     */
    @Override
    public final void deleteAlerts(HashMap map) {
        (new Thread(new f_2(22, this, map))).start();
    }


    @Override
    public final void deleteAllAlerts() {
        (new Thread(new DispatchRunnable(this, 18))).start();
    }


    /**
     * The display index, timestamp and path go to a BreakInRecordSaveTask run on its own thread.
     */
    @Override
    public final void deleteAlert(int currentDisplayIndex, long checkedTime, String path) {
        Thread thread = new Thread(new BreakInRecordSaveTask(this, checkedTime, path, currentDisplayIndex));
        thread.start();
    }
}
